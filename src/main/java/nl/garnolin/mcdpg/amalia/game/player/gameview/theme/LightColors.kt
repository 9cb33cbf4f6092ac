/*
 * Defines the light palette as a GameContainerColors subclass. All parameters default to
 * AmaliaColors values and are forwarded unchanged to the base class, so LightColors() gives the
 * full light set while a named argument replaces one color.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Text and indicator roles here mostly use blackPearl. The retry button is blackPearl with white
 * text, the reverse of DarkColors.
 */
internal class LightColors(
    idleContainerBackground: Color = AmaliaColors.wildSand,
    adContainerBackground: Color = AmaliaColors.white,
    adContainerText: Color = AmaliaColors.blackPearl,
    completedSuccessBackground: Color = AmaliaColors.darkLemonLime,
    completedSuccessText: Color = AmaliaColors.white,
    loadingIndicator: Color = AmaliaColors.blackPearl,
    errorMessageText: Color = AmaliaColors.blackPearl,
    errorCodeText: Color = AmaliaColors.vulcan,
    errorRetryButton: Color = AmaliaColors.blackPearl,
    errorRetryButtonText: Color = AmaliaColors.white
) : GameContainerColors(
    idleContainerBackground = idleContainerBackground,
    adContainerBackground = adContainerBackground,
    adContainerText = adContainerText,
    completedSuccessBackground = completedSuccessBackground,
    completedSuccessText = completedSuccessText,
    loadingIndicator = loadingIndicator,
    errorMessageText = errorMessageText,
    errorCodeText = errorCodeText,
    errorRetryButton = errorRetryButton,
    errorRetryButtonText = errorRetryButtonText
)
