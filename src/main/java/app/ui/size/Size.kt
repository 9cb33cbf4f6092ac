package app.ui.size

/**
 * Size of a view in pixels.
 */
data class Size(
    val width: Dimension,
    val height: Dimension
) {

    /**
     * UNDEFINED is compared by equality, not identity, in isUndefined.
     */
    companion object {

        /**
         * A size with undefined dimensions.
         */
        @JvmField
        val UNDEFINED = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
