/*
 * Derives every game-container text style from a GameContainerColors palette, so the same style
 * set follows whichever light or dark palette is passed in. All styles are centre-aligned and
 * differ only in size, weight and which palette color they read.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal object GameContainerTypographyProvider {

    /**
     * The three success styles all use completedSuccessText and step down from 22 to 20 to 18 sp
     * bold. The error title and message share errorMessageText at 22 sp bold and 16 sp semibold.
     * The retry label uses errorRetryButtonText, and the code uses errorCodeText at 12 sp. With
     * DarkColors, for example, errorRetry comes out raisinBlack at 18 sp bold.
     */
    fun create(colors: GameContainerColors): GameContainerTypography {
        return GameContainerTypography(
            completedSuccessTitle = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            completedSuccessSubtitle = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            completedSuccessSecondaryButtonText = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            errorTitle = TextStyle(
                color = colors.errorMessageText,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            errorMessage = TextStyle(
                color = colors.errorMessageText,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            ),
            errorRetry = TextStyle(
                color = colors.errorRetryButtonText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            errorCode = TextStyle(
                color = colors.errorCodeText,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        )
    }
}
