// Stand-ins for the collection internals that PersistentHashMap, MapBuilderKeySet and ForEachAction name.
package unnamed

interface PersistentMap<K, V> : Map<K, V> {
    fun builder(): PersistentHashMapBuilder<K, V>
}

class PersistentHashMapBuilder<K, V>(val map: PersistentHashMap<K, V>)

class LinkedValue(val value: Any?, val previous: Any?, val next: Any?)

class PersistentHashMapKeys<K, V>(private val map: PersistentHashMap<K, V>) : AbstractSet<K>() {
    override val size: Int get() = map.size

    override fun iterator(): Iterator<K> = map.root.entries().map { it.key }.iterator()
}

class PersistentHashMapValues<K, V>(private val map: PersistentHashMap<K, V>) : AbstractCollection<V>() {
    override val size: Int get() = map.size

    override fun iterator(): Iterator<V> = map.root.entries().map { it.value }.iterator()
}

class PersistentHashMapEntries<K, V>(private val map: PersistentHashMap<K, V>) : AbstractSet<Map.Entry<K, V>>() {
    override val size: Int get() = map.size

    override fun iterator(): Iterator<Map.Entry<K, V>> = map.root.entries().iterator()
}

/**
 * A plain LinkedHashMap that stays writable; Kotlin's own map builder rejects writes after
 * build().
 */
class MapBuilder<K, V> : LinkedHashMap<K, V>()

class MapBuilderKeysIterator<K, V>(builder: MapBuilder<K, V>) : MutableIterator<K> by builder.keys.iterator()

interface Dispatcher {
    fun dispatch(item: Any)
}

interface ItemList<T> {
    val size: Int

    fun get(index: Int): T
}
