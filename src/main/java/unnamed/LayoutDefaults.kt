/*
 * Holds a do-nothing layout block and constraints created from pairs of 0 and Int.MAX_VALUE.
 */
package unnamed

object LayoutDefaults {
    val NO_OP = { _: LayoutScope -> }
    val UNBOUNDED_CONSTRAINTS = ConstraintsFactory.create(0, Int.MAX_VALUE, 0, Int.MAX_VALUE)
}
