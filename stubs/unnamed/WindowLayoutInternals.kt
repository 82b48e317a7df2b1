// Stand-ins for the WindowManager internals that WindowLayoutTracker names without import.
package unnamed

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.extensions.layout.WindowLayoutInfo
import java.util.concurrent.Executor

interface WindowBackend {
    fun addListener(activity: Activity, executor: Executor, callback: LayoutListener)

    fun removeListener(listener: LayoutListener)
}

class LayoutInfo

typealias LayoutListener = Consumer<LayoutInfo>

object LayoutMapper {
    // Ignores info, so no display features survive, unlike WindowManager's adapter.
    fun toLayoutInfo(activity: Activity, info: WindowLayoutInfo): LayoutInfo = LayoutInfo()
}
