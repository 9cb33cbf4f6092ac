package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color

/**
 * Base palette shared by the light and dark themes; all ten slots are required, with no defaults
 * at this level.
 */
internal abstract class GameContainerColors(

    /** Background color of the idle screen */
    val idleContainerBackground: Color,

    /** Background color for the ad container */
    val adContainerBackground: Color,

    /** Text color used for the ad container text */
    val adContainerText: Color,

    /** Background color for completed success state */
    val completedSuccessBackground: Color,

    /** Text color for completed success elements */
    val completedSuccessText: Color,

    /** Loading indicator color for the loading state */
    val loadingIndicator: Color,

    /** Error message text color for the error state */
    val errorMessageText: Color,

    /** Error code text color for the error state */
    val errorCodeText: Color,

    /** Retry button color for the error state */
    val errorRetryButton: Color,

    /** Retry button text color for the error state */
    val errorRetryButtonText: Color
)
