/*
 * Immutable key-value pair whose equality and hash follow the Map.Entry rules, so it compares
 * equal to any entry type holding the same key and value.
 */
package persistentmap

open class MapEntry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V> {

    override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *>
            && other.key == key && other.value == value
    }

    override fun hashCode(): Int {
        // A null key or value counts as 0, so an entry of null to null hashes to 0.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
