/*
 * Names a font family that can be turned off, and holds a query type for naming a font by name,
 * variant and weight.
 */
package font.google

class FontFamily(
    val name: String,
    val enabled: Boolean = true,
) {
    init {
        // An empty name is rejected with IllegalArgumentException.
        require(name.isNotEmpty()) { "name cannot be empty" }
    }

    data class FontQuery private constructor(
        val name: String,
        val variant: String,
        val features: List<String>?,
        val weight: Int,
    ) {
        /**
         * Callers build queries without features, so features stays null.
         */
        constructor(name: String, variant: String, weight: Int) : this(name, variant, null, weight)
    }
}
