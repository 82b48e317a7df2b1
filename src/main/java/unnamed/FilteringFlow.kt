package unnamed

import kotlin.jvm.internal.Ref

/**
 * Skips values while filterBlock returns true. The first false lets that value and all later ones
 * through without calling the block again.
 */
class FilteringFlow<T>(
    private val matched: Ref.BooleanRef,
    private val collector: FlowCollector<T>,
    private val filterBlock: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (matched.element) {
            collector.emit(value)
        } else {
            val shouldDrop = filterBlock(value)
            if (!shouldDrop) {
                // The flag lives in a shared Ref, so every emit through it sees the switch.
                matched.element = true
                collector.emit(value)
            }
        }
    }
}
