// Stand-in for the persistent map's trie node: an immutable map, copied on change.
package unnamed

class TrieNode<K, V>(private val map: Map<K, V>) {
    class ModificationResult<K, V>(val node: TrieNode<K, V>, val sizeDelta: Int)

    fun entries(): Set<Map.Entry<K, V>> = map.entries

    fun containsKey(keyHash: Int, shift: Int, key: K): Boolean = map.containsKey(key)

    fun get(keyHash: Int, shift: Int, key: K): V? = map[key]

    /**
     * Ignores keyHash and shift, which the library's node uses to walk the trie.
     */
    @Suppress("UNCHECKED_CAST")
    fun put(keyHash: Int, key: K, value: Any?, shift: Int): ModificationResult<K, V>? {
        if (map.containsKey(key) && map[key] === value) return null
        return ModificationResult(TrieNode(map + (key to value as V)), if (map.containsKey(key)) 0 else 1)
    }

    companion object {
        @JvmField
        val EMPTY = TrieNode<Nothing, Nothing>(emptyMap())
    }
}
