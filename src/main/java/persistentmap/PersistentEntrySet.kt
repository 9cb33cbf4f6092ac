/*
 * Read-only view of a persistent map's entries, whose size, membership and iteration are read
 * straight from the map.
 */
package persistentmap

import kotlinx.collections.immutable.PersistentSet

class PersistentEntrySet<K, V>(private val map: PersistentHashMap<K, V>)
    : AbstractSet<Map.Entry<K, V>>(), PersistentSet<Map.Entry<K, V>> {

    override val size: Int
        get() = map.size

    override fun contains(element: Map.Entry<K, V>): Boolean {
        if (element == null) return false
        // A null from get is ambiguous, so an entry with a null value counts only when the key is
        // present.
        return map[element.key]?.let { it == element.value }
            ?: (element.value == null && map.containsKey(element.key))
    }

    override fun iterator(): Iterator<Map.Entry<K, V>> {
        return PersistentEntryIterator(map.root)
    }
}
