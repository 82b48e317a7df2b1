// Stand-ins for the WindowManager internals that WindowLayoutTracker names without import.
package unnamed

import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutInfo

interface WindowBackend {
    fun addListener(activity: Activity, executor: as1, callback: LayoutListener)

    fun removeListener(listener: ov<LayoutInfo>)
}

class LayoutInfo

typealias LayoutListener = ov<LayoutInfo>

object LayoutMapper {
    fun toLayoutInfo(activity: Activity, info: WindowLayoutInfo): LayoutInfo = LayoutInfo()
}
