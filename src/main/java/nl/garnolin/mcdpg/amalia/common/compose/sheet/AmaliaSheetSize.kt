package nl.garnolin.mcdpg.amalia.common.compose.sheet

/**
 * Defines the different anchors states of the Amalia Bottom Sheet.
 */
public enum class AmaliaSheetSize {
    /**
     * Hidden anchor state.
     */
    Hidden,

    /**
     * The sheet is opened to half of its height when possible.
     */
    Half,

    /**
     * The sheet is opened to its full height.
     */
    Full,
}
