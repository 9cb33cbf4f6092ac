/*
 * Presents a PersistentHashMapBuilder's entries as a mutable set that reads and changes the
 * builder directly, so clearing or removing through the set alters the builder; adding entries is
 * rejected.
 */
package persistentmap

internal class BuilderEntrySet<K, V>(
    private val builder: PersistentHashMapBuilder<K, V>
): AbstractEntrySet<K, V>() {

    override val size: Int
        get() = builder.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        builder.clear()
    }

    /**
     * A null lookup can mean a missing key or a stored null, so a null-valued entry matches only
     * when the key is present.
     */
    override fun containsEntry(entry: Map.Entry<K, V>): Boolean {
        return builder[entry.key]?.let {
            it == entry.value
        } ?: (entry.value == null && builder.containsKey(entry.key))
    }

    override fun removeEntry(entry: Map.Entry<K, V>): Boolean {
        return builder.remove(entry.key, entry.value)
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return BuilderEntryIterator(builder)
    }
}
