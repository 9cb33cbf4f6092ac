/*
 * Copies donor entries whose key here is absent or null; null donor values are skipped.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.ext

fun <K, V> MutableMap<K, V>.putAllIfNotExist(donorMap: Map<K, V>) {
    donorMap.keys.forEach { key ->
        if (this[key] == null) donorMap[key]?.let { donorValue -> this[key] = donorValue }
    }
}
