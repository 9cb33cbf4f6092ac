/*
 * Turns MCDPGMiniplayerThemeData settings into a MiniplayerTheme of values Compose can use
 * directly. Factory keeps an Android Context because color settings need one to resolve. Its
 * create method then maps each settings group into the matching dimens, colors, icons or
 * typography value in a single pass, keeping no state between calls.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import android.content.Context
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.toComposeFontWeight
import nl.garnolin.mcdpg.amalia.module.definition.settings.toRes

internal data class MiniplayerTheme(
    val dimens: MiniplayerDimens,
    val colors: MiniplayerColors,
    val icons: MiniplayerIcons,
    val typography: MiniplayerTypography
) {
    class Factory(
        private val context: Context
    ) {

        /**
         * Inside this class the member extension is picked over the imported top-level
         * toComposeColor, so create converts colors without passing context; the inner call passes
         * a Context and so resolves to the imported function, not back to itself.
         */
        private fun AmaliaModuleSettingsColor.toComposeColor() = toComposeColor(context)

        /**
         * Builds a new theme on every call; each run block takes its settings group as receiver,
         * so that group's fields read unqualified.
         */
        fun create(data: MCDPGMiniplayerThemeData): MiniplayerTheme {
            return MiniplayerTheme(
                dimens = data.dimens.run {
                    MiniplayerDimens(
                        playerCornerRadius = miniplayerCornerRadiusDp.dp,
                        artworkCornerRadius = artworkCornerRadiusDp.dp
                    )
                },
                colors = data.colors.run {
                    MiniplayerColors(
                        progressIndicator = progressIndicator.toComposeColor(),
                        progressTrack = progressIndicatorTrack.toComposeColor(),
                        playerBackground = playerBackground.toComposeColor(),
                        mediaItemTitle = mediaItemTitle.toComposeColor(),
                        icons = icons.toComposeColor()
                    )
                },
                icons = data.icons.run {
                    // Named arguments let close come before stop here without swapping the two
                    // icons.
                    MiniplayerIcons(
                        play = play.toRes(),
                        pause = pause.toRes(),
                        close = close.toRes(),
                        stop = stop.toRes()
                    )
                },
                typography = data.typography.run {
                    MiniplayerTypography(
                        speedFontWeight = speedFontWeight.toComposeFontWeight()
                    )
                }
            )
        }
    }
}
