/*
 * Orders nodes by descending order value, with ties broken by ascending hash code so distinct
 * nodes seldom compare equal.
 */
package unnamed

import java.util.Comparator

object BoundsComparator : Comparator<SortableNode> {
    override fun compare(a: SortableNode, b: SortableNode): Int {
        val orderCompare = (b.order).compareTo(a.order)
        return if (orderCompare == 0) {
            a.hashCode().compareTo(b.hashCode())
        } else {
            orderCompare
        }
    }
}
