/*
 * Defines the dark palette as a GameContainerColors subclass. Every parameter defaults to an
 * AmaliaColors value and is forwarded unchanged to the base class, so DarkColors() gives the full
 * dark set while a named argument can replace a single color.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Only completedSuccessBackground and completedSuccessText share their defaults with LightColors.
 * The retry button inverts here, becoming white with raisinBlack text.
 */
internal class DarkColors(
    idleContainerBackground: Color = AmaliaColors.raisinBlack,
    adContainerBackground: Color = AmaliaColors.blackPearl,
    adContainerText: Color = AmaliaColors.white,
    completedSuccessBackground: Color = AmaliaColors.darkLemonLime,
    completedSuccessText: Color = AmaliaColors.white,
    loadingIndicator: Color = AmaliaColors.white,
    errorMessageText: Color = AmaliaColors.white,
    errorCodeText: Color = AmaliaColors.grayExtraDark,
    errorRetryButton: Color = AmaliaColors.white,
    errorRetryButtonText: Color = AmaliaColors.raisinBlack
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
