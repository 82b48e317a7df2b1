/*
 * Sets the expanded flag in a child item's params to false when invoked.
 */
package unnamed

object ChildFlagResetter : Function1<ChildItem, Unit> {

    override fun invoke(child: ChildItem) {
        child.params().expanded = false
    }
}
