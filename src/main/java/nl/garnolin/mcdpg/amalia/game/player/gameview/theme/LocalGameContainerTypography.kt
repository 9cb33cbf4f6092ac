/*
 * Declares the CompositionLocal that carries GameContainerTypography; reading it where no value
 * was provided throws AmaliaIllegalStateException instead of falling back to a default.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalGameContainerTypography =
    staticCompositionLocalOf<GameContainerTypography> { throw AmaliaIllegalStateException("CompositionLocal GameContainerTypography not present - should be provided during theme setup") }
