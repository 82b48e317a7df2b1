// Stand-ins for the kotlinx.coroutines internals that CommonUtils names without import: members
// called only. Resuming goes straight to the continuation.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class CoroutineBase : Continuation<Any?> {
    override val context: CoroutineContext get() = EmptyCoroutineContext
}

object DispatchedContinuations {
    fun <T> resumeCancellableWith(continuation: Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)?) {
        continuation.resumeWith(result)
    }
}

class CancellableContinuationImpl<T>(val resumeMode: Int, val delegate: Continuation<T>) {
    fun resetStateReusable(): Boolean = false
}

abstract class DispatchedContinuation<T> : Continuation<T> {
    abstract fun claimReusableCancellableContinuation(): CancellableContinuationImpl<T>?
}
