/*
 * Immutable hash map backed by a trie of TrieNode, keyed by each key's hashCode starting at shift
 * 0. put and remove never change this instance: they return this when nothing changed, or a new
 * map around the new root. Views and the builder wrap this map; the builder starts from its root.
 */
package persistentmap

import kotlinx.collections.immutable.PersistentCollection
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.PersistentSet

open class PersistentHashMap<K, V> internal constructor(
    internal val root: TrieNode<K, V>,
    override val size: Int,
): AbstractMap<K, V>(), PersistentMap<K, V> {

    final override val entries: Set<Map.Entry<K, V>>
        get() = createEntries()

    private fun createEntries(): PersistentSet<Map.Entry<K, V>> {
        return PersistentEntrySet(this)
    }

    override fun containsKey(key: K): Boolean {
        return root.containsKey(key.hashCode(), key, shift = 0)
    }

    override fun get(key: K): V? {
        return root.get(key.hashCode(), key, shift = 0)
    }

    override val keys: PersistentSet<K>
        get() = PersistentKeySet(this)

    override val values: PersistentCollection<V>
        get() = PersistentValues(this)

    override fun builder(): PersistentHashMapBuilder<K, V> = PersistentHashMapBuilder(this)

    open fun put(key: K, value: V): PersistentHashMap<K, V> {
        // A null result means the trie is unchanged, so this same map is returned; otherwise
        // sizeDelta is added to the size.
        val vals = root.put(key.hashCode(), key, value, shift = 0) ?: return this
        return PersistentHashMap(vals.node, size + vals.sizeDelta)
    }

    open fun remove(key: K): PersistentHashMap<K, V> {
        val newRoot = root.remove(key.hashCode(), key, 0)
        // The same root by identity means the key was absent, so no new map is made.
        if (root === newRoot)
            return this
        else if (newRoot === null)
            // A null root means the last key was removed, and the shared empty map is returned.
            return empty()
        else
            return PersistentHashMap(newRoot, size - 1)
    }

    companion object {
        /**
         * One empty instance is shared by all key and value types through the unchecked cast in
         * empty().
         */
        private val EMPTY = PersistentHashMap<Any?, Any?>(TrieNode.empty(), size = 0)

        @Suppress("UNCHECKED_CAST")
        fun <K, V> empty() = EMPTY as PersistentHashMap<K, V>
    }
}
