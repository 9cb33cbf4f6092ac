/*
 * Typed lookups on loosely typed maps that fall back to a caller default when a key is missing or
 * holds an unsuitable value.
 */
package app.device

/**
 * Only a stored Double or a parseable String gives a number. For example, Int 5 returns the
 * default, while "5" returns 5.0.
 */
fun Map<String, Any?>.getDouble(key: String, default: Double?): Double? =
    when (val value = this[key]) {
        is Double -> value
        is String -> value.toDoubleOrNull() ?: default
        else -> default
    }

fun Map<String, Any?>.getStringOrDefault(
    key: String,
    default: String?,
    requireNonEmpty: Boolean = false,
): String? {
    val value = this[key] as String? ?: return default
    return if (requireNonEmpty && value.isEmpty()) default else value
}

fun Map<*, Any?>.getStringOrDefaultChecked(
    key: String,
    default: String,
    requireNonEmpty: Boolean = false,
): String {
    val value = this[key] as String? ?: return default
    return if (requireNonEmpty && value.isEmpty()) default else value
}
