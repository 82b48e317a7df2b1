// Stand-in for Jetpack WindowManager's extensions (not served): the layout component and its info.
package androidx.window.extensions.layout

import android.app.Activity
import java.util.function.Consumer

interface WindowLayoutComponent {
    fun addWindowLayoutInfoListener(activity: Activity, consumer: Consumer<WindowLayoutInfo>)

    fun removeWindowLayoutInfoListener(consumer: Consumer<WindowLayoutInfo>)
}

class WindowLayoutInfo
