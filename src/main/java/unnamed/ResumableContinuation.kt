/*
 * Bridges a coroutine's completion to the continuation that waits for it. dispatchResume resumes
 * it through the continuation's interceptor, while completeWith resumes it directly on the current
 * thread. Both convert the state with ResultStates.toResult. For stack tracing, it reports the
 * wrapped continuation as caller and gives no element of its own.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField

open class ResumableContinuation<T>(
    @JvmField
    val continuation: Continuation<T>,
    context: CoroutineContext
) : BaseCoroutine<T>(context, true), CoroutineStackFrame {
    override fun dispatchResume(v: Any?) {
        DispatchUtils.resumeCancellableWith(continuation.intercepted(), ResultStates.toResult(v), null)
    }

    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    override fun completeWith(v: Any?) {
        continuation.resumeWith(ResultStates.toResult(v))
    }

    final override fun isScoped(): Boolean = true
}
