// Stand-ins for the kotlinx.coroutines internals that the flow, continuation and waiter pieces name.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

interface FlowCollector<T> {
    suspend fun emit(value: T)
}

interface CoroutineScope {
    val coroutineContext: CoroutineContext
}

class ChannelFlow<T>(val context: CoroutineContext, val capacity: Int, val onBufferOverflow: Any)

class ProducerBlock(val flow: ChannelFlow<Any?>, val completion: Continuation<ProducerBlock>?)

object ResultUtils {
    fun createChannel(capacity: Int, onBufferOverflow: Any, flags: Int): Any = Any()
}

object CoroutineContextUtils {
    /**
     * Only joins the contexts; kotlinx.coroutines also adds Dispatchers.Default when no dispatcher
     * is present.
     */
    fun newContext(scopeContext: CoroutineContext, added: CoroutineContext, newCoroutine: Boolean): CoroutineContext =
        scopeContext + added
}

class ProducerCoroutine(val context: CoroutineContext, val channel: Any) {
    fun start(mode: Int, receiver: ProducerCoroutine, block: ProducerBlock) {}
}

object FlowUtils {
    /**
     * Returns at once without emitting; kotlinx.coroutines sends each produced element to the
     * collector.
     */
    suspend fun collectAll(collector: FlowCollector<Any?>, producer: ProducerCoroutine, consume: Boolean) {}
}

open class BaseCoroutine<T>(val parentContext: CoroutineContext, active: Boolean) {
    open fun dispatchResume(v: Any?) {}

    open fun completeWith(v: Any?) {}

    open fun isScoped(): Boolean = false
}

object DispatchUtils {
    fun <T> resumeCancellableWith(continuation: Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)?) =
        continuation.resumeWith(result)
}

object ResultStates {
    @Suppress("UNCHECKED_CAST")
    fun <T> toResult(state: Any?): Result<T> = if (state is Throwable) Result.failure(state) else Result.success(state as T)
}

interface CancellableWaiter<T>

class CancellableWaiterImpl<T> : CancellableWaiter<T>

class WaiterQueue {
    val lock = Any()
    val waiters = ArrayList<CancellableWaiter<Unit>>()
}
