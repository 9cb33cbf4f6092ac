/*
 * Holds event parameters in five maps split by value type, so one key can sit in several maps at
 * once. Values go in through the put methods or in bulk through putAll, come back typed or untyped
 * through get, and are flattened to strings by toMutableStringMap.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * Typed key/value storage for the parameters of a games destination analytics event
 */
class GamesDestinationAnalyticsEventParams {

    val strings: MutableMap<String, String> = mutableMapOf()
    val ints: MutableMap<String, Int> = mutableMapOf()
    val floats: MutableMap<String, Float> = mutableMapOf()
    val longs: MutableMap<String, Long> = mutableMapOf()
    val booleans: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Merges map by map: other's value replaces one under the same key in the same type map, while
     * equal keys in different type maps both survive.
     */
    fun putAll(other: GamesDestinationAnalyticsEventParams) {
        this.strings.putAll(other.strings)
        this.ints.putAll(other.ints)
        this.floats.putAll(other.floats)
        this.longs.putAll(other.longs)
        this.booleans.putAll(other.booleans)
    }

    fun putString(key: String, value: String) {
        strings[key] = value
    }

    fun putInt(key: String, value: Int) {
        ints[key] = value
    }

    fun putFloat(key: String, value: Float) {
        floats[key] = value
    }

    fun putLong(key: String, value: Long) {
        longs[key] = value
    }

    fun putBoolean(key: String, value: Boolean) {
        booleans[key] = value
    }

    fun getString(key: String): String? {
        return strings[key]
    }

    fun getInt(key: String): Int? {
        return ints[key]
    }

    fun getFloat(key: String): Float? {
        return floats[key]
    }

    fun getLong(key: String): Long? {
        return longs[key]
    }

    fun getBoolean(key: String): Boolean? {
        return booleans[key]
    }

    /**
     * Searches strings, ints, floats, longs, then booleans and returns the first hit, so a string
     * hides any other type under its key; null means no map holds it.
     */
    fun get(key: String): Any? {
        return strings[key] ?: ints[key] ?: floats[key] ?: longs[key] ?: booleans[key]
    }

    /**
     * Later maps overwrite earlier ones here, so for a key in several maps the boolean wins, the
     * reverse of get; Int 3 becomes "3" and Float 1.5f "1.5".
     */
    fun toMutableStringMap(): Map<String, String> {
        val genericMap: MutableMap<String, String> = mutableMapOf()

        strings.entries.forEach { genericMap[it.key] = it.value }
        ints.entries.forEach { genericMap[it.key] = it.value.toString() }
        floats.entries.forEach { genericMap[it.key] = it.value.toString() }
        longs.entries.forEach { genericMap[it.key] = it.value.toString() }
        booleans.entries.forEach { genericMap[it.key] = it.value.toString() }

        return genericMap
    }

    override fun toString(): String {
        return "nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventParams(strings=" +
            strings + ", ints=" + ints + ", floats=" + floats + ", longs=" + longs + ", booleans=" + booleans +
            ")"
    }
}
