/*
 * Filters a targeting map and keeps its key order.
 */
package ads.device

/** Targeting key-values as the ad request takes them: keys without a value are left out. */
object KeyValueConverter {
    /**
     * A null value drops its key, so {"a" to 1, "b" to null} gives {"a" to 1}.
     */
    fun convert(keyValues: Map<String, Any?>): Map<String, Any> =
        keyValues.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
