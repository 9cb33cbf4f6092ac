package nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation

/**
 * The orientation of the screen.
 */
public enum class Orientation {

    /**
     * Portrait orientation.
     */
    Portrait,

    /**
     * Landscape orientation.
     */
    Landscape
}
