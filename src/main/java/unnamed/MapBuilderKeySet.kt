/*
 * Live key view of a MapBuilder: size, lookups, iteration, removal and clearing go straight to the
 * builder, and adding a key throws.
 */
package unnamed

class MapBuilderKeySet<K, V>(private val builder: MapBuilder<K, V>) : AbstractMutableSet<K>() {
    override val size: Int get() = builder.size
    override fun contains(element: K): Boolean = builder.containsKey(element)
    override fun iterator(): MutableIterator<K> = MapBuilderKeysIterator(builder)
    override fun add(element: K): Boolean = throw UnsupportedOperationException()
    /**
     * An absent key returns false without touching the builder.
     */
    override fun remove(element: K): Boolean {
        return if (builder.containsKey(element)) {
            builder.remove(element)
            true
        } else {
            false
        }
    }
    override fun clear() = builder.clear()
}
