package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.tile

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default values for the [KijkShowPoster] tile component.
 * This object provides predefined size values for the tile.
 */
object KijkShowPosterDefaults {
    /**
     * Private backing values keep the poster size fixed; callers read it through the public
     * getters only.
     */
    private val Width: Dp = 154.dp

    /**
     * Together with the width this gives a portrait ratio of 154:222, about 0.69.
     */
    private val Height: Dp = 222.dp

    /**
     * The height of the tile.
     */
    val height: Dp
        get() = Height

    /**
     * The width of the tile.
     */
    val width: Dp
        get() = Width
}
