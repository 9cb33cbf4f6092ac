package app.ui.size

/**
 * Dimension of a size in pixels.
 */
sealed class Dimension {

    /**
     * Unknown dimension.
     */
    object Undefined : Dimension() {

        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }

    /**
     * Dimension set in pixels.
     * Only positive value allowed!
     */
    class Pixels(val px: Int) : Dimension() {

        init {
            // Zero and negative values fail here with IllegalArgumentException.
            require(px > 0) { "px must be > 0." }
        }

        /**
         * Equality by pixel value, so two separate Pixels(100) are equal.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is Pixels -> px == other.px
                else -> false
            }
        }

        /**
         * Uses px alone so the hash agrees with equals.
         */
        override fun hashCode() = px.hashCode()

        override fun toString() = px.toString()
    }

}
