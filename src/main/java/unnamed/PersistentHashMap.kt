/*
 * An immutable map backed by a hash trie. Lookups hash the key, with null counting as 0, and
 * descend from the root at shift 0. keys, values and entries are new views on each access.
 * withEntry returns this same map when the trie reports no change; otherwise it returns a new map
 * whose size adds the reported delta.
 */
package unnamed

import kotlin.collections.AbstractMap

class PersistentHashMap<K, V>(
    val root: TrieNode<K, V>,
    override val size: Int
) : AbstractMap<K, V>(), PersistentMap<K, V> {

    companion object {
        @JvmField
        val EMPTY: PersistentHashMap<Nothing, Nothing> = PersistentHashMap(TrieNode.EMPTY, 0)
    }

    override val keys: Set<K> get() = PersistentHashMapKeys(this)
    override val values: Collection<V> get() = PersistentHashMapValues(this)
    override val entries: Set<Map.Entry<K, V>> get() = PersistentHashMapEntries(this)

    override fun builder(): PersistentHashMapBuilder<K, V> = PersistentHashMapBuilder(this)

    override fun containsKey(key: K): Boolean = root.containsKey(key?.hashCode() ?: 0, 0, key)

    override fun get(key: K): V? = root.get(key?.hashCode() ?: 0, 0, key)

    fun withEntry(key: K, value: LinkedValue): PersistentHashMap<K, V> {
        val rootResult = root.put(key?.hashCode() ?: 0, key, value, 0) ?: return this
        return PersistentHashMap(rootResult.node, size = size + rootResult.sizeDelta)
    }
}
