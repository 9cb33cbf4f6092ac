package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.text.TextStyle

/**
 * Text styles for the success and error states; each style already carries its color, taken from
 * the palette.
 */
internal data class GameContainerTypography(
    /** Title text style for the completed success state */
    val completedSuccessTitle: TextStyle,

    /** Subtitle text style for the completed success state */
    val completedSuccessSubtitle: TextStyle,

    /** Secondary button text style for the completed success state */
    val completedSuccessSecondaryButtonText: TextStyle,

    /** Title text style for the error state */
    val errorTitle: TextStyle,

    /** Message text style for the error state */
    val errorMessage: TextStyle,

    /** Text style for the button in the error state */
    val errorRetry: TextStyle,

    /** Text style to display the error state code */
    val errorCode: TextStyle

)
