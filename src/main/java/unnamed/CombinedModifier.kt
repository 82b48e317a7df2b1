/*
 * Pairs two modifier elements into one node, so longer chains form a tree that all, foldIn and
 * toString walk outer side first, then inner side.
 */
package unnamed

class CombinedModifier(
    val outer: ModifierElement,
    val inner: ModifierElement
) : ModifierElement {
    override fun all(predicate: ElementPredicate): Boolean = outer.all(predicate) && inner.all(predicate)

    /**
     * Outer is folded before inner, so for outer A and inner B the operation sees A, then B.
     */
    override fun foldIn(r: Any?, operation: ContextJoiner): Any? = inner.foldIn(outer.foldIn(r, operation), operation)

    override fun equals(other: Any?): Boolean {
        if (other is CombinedModifier) {
            if (this.outer == other.outer && this.inner == other.inner) return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Inner is weighted by 31, so swapping outer and inner usually changes the hash.
        return outer.hashCode() + inner.hashCode() * 31
    }

    override fun toString() = "[" + (foldIn("", ContextJoiner.instance) as String) + "]"

    override fun then(context: ModifierElement): ModifierElement = ModifierDefaults.then(this, context)

    class ContextJoiner : Function2<Any?, Any?, Any?> {
        override fun invoke(acc: Any?, element: Any?): Any? {
            val text = acc as String
            val item = element as ModifierElement.Element
            // The first element gets no comma, so folding A then B gives "A, B", which toString
            // wraps as "[A, B]".
            return if (text.isEmpty()) item.toString() else "$text, $item"
        }

        companion object {
            @JvmField
            val instance = ContextJoiner()
        }
    }
}
