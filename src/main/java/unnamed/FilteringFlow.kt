package unnamed

import kotlin.jvm.internal.Ref

/**
 * Skips values while fiterBlock returns true. The first false lets that value and all later ones
 * through without calling the block again.
 */
class FilteringFlow<T>(
    private val hasDroppedDuringSearch: Ref.BooleanRef,
    private val collector: FlowCollector<T>,
    private val fiterBlock: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (hasDroppedDuringSearch.element) {
            collector.emit(value)
        } else {
            val shouldDrop = fiterBlock(value)
            if (!shouldDrop) {
                // The flag lives in a shared Ref, so every emit through it sees the switch.
                hasDroppedDuringSearch.element = true
                collector.emit(value)
            }
        }
    }
}
