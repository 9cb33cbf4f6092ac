package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.R

/**
 * Default sizes, colors, icons and corner radii for the play button.
 */
object AmaliaPlayButtonDefaults {

    /**
     * Minimum button size.
     */
    val MinSize = 48.dp

    /**
     * Shadow elevation.
     */
    val Elevation = 0.dp

    /**
     * Icon size (when used).
     */
    val IconSize = 20.dp

    /**
     * Loader stroke width.
     */
    val LoaderStrokeWidth = 2.dp

    /**
     * @param containerColor the background color.
     * @param contentColor the content (icons) color.
     */
    fun colors(
        containerColor: Color = Color.White,
        contentColor: Color = Color.Black,
    ) = AmaliaPlayButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
    )

    /**
     * @param replay the replay icon.
     * @param pause the pause icon.
     * @param play the play icon.
     * @param stop the stop icon.
     */
    fun icons(
        replay: Int = R.drawable.mcdpg_ic_replay,
        pause: Int = R.drawable.mcdpg_ic_pause,
        play: Int = R.drawable.mcdpg_ic_play,
        stop: Int = R.drawable.mcdpg_ic_stop,
    ) = AmaliaPlayButtonIcons(
        replay = replay,
        pause = pause,
        play = play,
        stop = stop,
    )

    /**
     * @param idleState the corner radius of the button in the idle state.
     * @param errorState the corner radius of the button in the error state.
     * @param loadingState the corner radius of the button in the loading state.
     * @param playingState the corner radius of the button in the playing state.
     */
    fun radii(
        idleState: CornerSize = CornerSize(100),
        errorState: CornerSize = CornerSize(100),
        loadingState: CornerSize = CornerSize(100),
        playingState: CornerSize = CornerSize(25),
    ) = AmaliaPlayButtonRadii(
        idleState = idleState,
        replayState = errorState,
        loadingState = loadingState,
        playingState = playingState
    )
}
