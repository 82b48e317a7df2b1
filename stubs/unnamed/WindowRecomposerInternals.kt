// Stand-ins for the Compose internals that AndroidWindowRecomposerFactory names (recomposer, frame clocks, lookups).
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

class WindowRecomposer(val effectCoroutineContext: CoroutineContext)

interface FrameClock : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<FrameClock>
}

class PausableFrameClock(val frameClock: FrameClock) : FrameClock {
    fun pause() {}
}

interface DurationScale : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<DurationScale>
}

class DefaultDurationScale : DurationScale

object UiDispatcher {
    val main: Lazy<CoroutineContext> = lazy { EmptyCoroutineContext }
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

class RecomposerDetachListener(val rootView: View, val recomposer: WindowRecomposer) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {}
}

// Compose's own observer is an anonymous class of WindowRecomposer.android.kt: this stands in under its name.
class `WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2`(
    val scope: CoroutineScope,
    val pausableClock: PausableFrameClock?,
    val recomposer: WindowRecomposer,
    val durationScaleRef: Ref.ObjectRef<DurationScale>,
    val rootView: View
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
