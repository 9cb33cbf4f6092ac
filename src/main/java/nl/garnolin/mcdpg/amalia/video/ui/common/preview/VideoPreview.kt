/*
 * Wraps preview content in the nested providers that a video player composable expects: the
 * preview theme, video colors and typography derived from it, a feature set, and a player skin for
 * the given playable. Each layer sits inside the previous one, so content sees all of them at
 * once.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaPreviewTheme
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography
import nl.garnolin.mcdpg.amalia.video.ui.MCDPGVideoFeature
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.VideoPlayerSkinProvider
import nl.garnolin.mcdpg.amalia.video.ui.provider.VideoFeatureProvider
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography
import nl.garnolin.mcdpg.amalia.video.ui.theme.VideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.VideoTypography

/**
 * Provides a preview of a MCDPG Video player.
 *
 * @param playable the playable to show in the video player.
 * @param content the content of the preview.
 */
@Composable
public fun VideoPreview(
    playable: AmaliaVideoPlayable = previewVideoPlayable,
    content: @Composable () -> Unit,
) {
    // Built as a lambda that returns a fresh set on each call, so the feature provider here offers
    // only picture-in-picture.
    val featureProvider = { setOf(MCDPGVideoFeature.PictureInPicture) }
    // Must enclose the lookups below, because the Amalia locals are read from the composition this
    // theme sets up.
    AmaliaPreviewTheme {
        // Video theme is derived from the preview theme's colors and typography
        val parentColors = LocalAmaliaColors.current
        val parentTypography = LocalAmaliaTypography.current
        // Only the brand primary color and its on-color are passed on from the parent palette.
        val videoColors = VideoColors.create(
            primary = parentColors.brandPrimary,
            onPrimary = parentColors.onBrandPrimary,
        )
        val videoTypography = VideoTypography.create(
            default = parentTypography.body1,
        )
        CompositionLocalProvider(
            LocalVideoColors provides videoColors,
            LocalVideoTypography provides videoTypography,
        ) {
            VideoFeatureProvider(
                featureProvider = featureProvider,
            ) {
                // Placed innermost, so the skin for playable applies to content with the theme,
                // colors and features already in place.
                VideoPlayerSkinProvider(playable) {
                    content()
                }
            }
        }
    }
}
