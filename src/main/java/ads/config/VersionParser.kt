/*
 * Turns a dotted version string into a KotlinVersion, so "2.5" becomes 2.5.0; missing parts
 * default to 0, and a non-numeric part throws NumberFormatException.
 */
package ads.config

internal object VersionParser {
    fun String.parseVersion(): KotlinVersion {
        return this.substringBefore('-') // Remove any suffixes (e.g., "1.0.0-alpha" -> "1.0.0")
            .split(".")
            .map { it.toInt() }
            .let { parts ->
                KotlinVersion(
                    parts.getOrElse(0) { 0 },
                    parts.getOrElse(1) { 0 },
                    parts.getOrElse(2) { 0 },
                )
            }
    }
}
