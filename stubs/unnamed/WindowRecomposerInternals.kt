// Stand-ins for the Compose internals that AndroidWindowRecomposerFactory names (recomposer, frame clocks, lookups).
package unnamed

import android.view.View
import androidx.compose.runtime.PausableMonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.MotionDurationScale
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class DefaultDurationScale : MotionDurationScale {
    override val scaleFactor = 1f
}

object UiDispatcher {
    val currentThread = ThreadLocal<CoroutineContext>()
}

object TaskScopes {
    fun create(context: CoroutineContext): CoroutineScope = object : CoroutineScope {
        override val coroutineContext = context
    }
}

object ParentViewStep {
    val instance: (View) -> View? = { it.parent as? View }
}

object ViewLifecycleLookup {
    val instance: (View) -> LifecycleOwner? = { it.findViewTreeLifecycleOwner() }
}

class RecomposerDetachListener(val rootView: View, val recomposer: Recomposer) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    /**
     * Empty here; Compose's listener removes itself and cancels the recomposer on detach.
     */
    override fun onViewDetachedFromWindow(v: View) {}
}

// Compose's own observer is an anonymous class of WindowRecomposer.android.kt: this stands in under its name.
class `WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2`(
    val scope: CoroutineScope,
    val pausableClock: PausableMonotonicFrameClock?,
    val recomposer: Recomposer,
    val durationScaleRef: Ref.ObjectRef<MotionDurationScale>,
    val rootView: View
) : LifecycleEventObserver {
    /**
     * Ignores every event; Compose's observer starts, pauses, resumes and cancels recomposition
     * with the lifecycle.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
