/*
 * Builds a Recomposer for a root view and ties it to that view's lifecycle. It assembles a context
 * with a dispatcher, a paused frame clock and a MotionDurationScale. It then finds the view tree's
 * Lifecycle and registers a detach listener and a lifecycle observer that receive the recomposer,
 * scope, clock and scale reference.
 */
package unnamed

import android.os.Looper
import android.view.View
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.PausableMonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Factory object that creates a [Recomposer] bound to the lifecycle of the root view.
 */
object AndroidWindowRecomposerFactory : WindowRecomposerFactory {
    override fun createRecomposer(
        rootView: View
    ): Recomposer {
        // Create a new recomposer
        val coroutineContext: CoroutineContext = EmptyCoroutineContext
        // The context is used unchanged only when it already holds both an interceptor and a frame
        // clock.
        val combinedContext = if (coroutineContext[ContinuationInterceptor] != null &&
            coroutineContext[MonotonicFrameClock.Key] != null
        ) {
            coroutineContext
        } else {
            // Without an interceptor and a frame clock the UI dispatcher of this thread supplies them
            val baseContext = if (Looper.myLooper() == Looper.getMainLooper()) {
                AndroidUiDispatcher.Main
            } else {
                UiDispatcher.currentThread.get()
                    ?: throw IllegalStateException("no AndroidUiDispatcher for this thread")
            }
            baseContext + coroutineContext
        }
        // Wraps the context's frame clock and starts it paused; stays null when the context has no
        // clock.
        val pausableClock = combinedContext[MonotonicFrameClock.Key]?.let {
            PausableMonotonicFrameClock(it).apply { pause() }
        }
        val durationScaleRef = Ref.ObjectRef<MotionDurationScale>()
        // The reference is filled only when a default scale is created here, so the observer gets
        // an empty reference when the context supplied one.
        val durationScale = combinedContext[MotionDurationScale.Key]
            ?: DefaultDurationScale().also { durationScaleRef.element = it }
        // Later elements replace earlier ones with the same key, so the paused clock overrides the
        // base frame clock.
        val recomposerContext = combinedContext + (pausableClock ?: coroutineContext) + durationScale
        val recomposer = Recomposer(recomposerContext)
        val scope = TaskScopes.create(recomposerContext)
        // Checks the root view first, then each parent; the first view that yields an owner
        // supplies the lifecycle, and finding none throws.
        val lifecycle: Lifecycle = generateSequence(rootView, ParentViewStep.instance)
            .mapNotNull(ViewLifecycleLookup.instance)
            .firstOrNull()?.lifecycle
            ?: throw IllegalStateException("ViewTreeLifecycleOwner not found from $rootView")
        rootView.addOnAttachStateChangeListener(RecomposerDetachListener(rootView, recomposer))
        lifecycle.addObserver(
            `WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2`(
                scope,
                pausableClock,
                recomposer,
                durationScaleRef,
                rootView
            )
        )
        return recomposer
    }
}
