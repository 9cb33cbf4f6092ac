/*
 * Declares the static CompositionLocal that carries the current GameContainerColors. It has no
 * usable default, so reading it outside a provider throws.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

internal val LocalGameContainerColors =
    staticCompositionLocalOf<GameContainerColors> {
        throw AmaliaIllegalStateException("CompositionLocal GamesContainerColors not present - should be provided during theme setup")
    }
