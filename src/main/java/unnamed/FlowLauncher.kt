/*
 * Runs a ChannelFlow by starting a producer coroutine that fills a channel, then hands that
 * producer and the collector to FlowUtils.collectAll. The channel uses the flow's capacity and
 * overflow policy, and the producer's context merges the calling scope's context with the flow's
 * own.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel

class FlowLauncher(
    private val collector: FlowCollector<Any?>,
    private val channelFlow: ChannelFlow<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val capacity = channelFlow.capacity
        // A capacity of -3 is swapped for Channel.BUFFERED, and every other value is used as is.
        val c = if (capacity == -3) Channel.BUFFERED else capacity
        val block = ProducerBlock(channelFlow, null)
        val channel = ResultUtils.createChannel(c, channelFlow.onBufferOverflow, 4)
        val producerContext = CoroutineContextUtils.newContext(
            scope.coroutineContext,
            channelFlow.context,
            true
        )
        // A context with no interceptor gets Dispatchers.Default added. Any dispatcher that
        // is already present is kept.
        val lastContext = if (producerContext == Dispatchers.Default || producerContext[ContinuationInterceptor] != null) {
            producerContext
        } else {
            producerContext + Dispatchers.Default
        }
        val producer = ProducerCoroutine(lastContext, channel)
        producer.start(3, producer, block)
        FlowUtils.collectAll(collector, producer, true)
    }
}
