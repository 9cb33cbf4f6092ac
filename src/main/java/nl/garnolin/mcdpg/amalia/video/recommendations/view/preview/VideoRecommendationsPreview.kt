/*
 * Wraps preview content in the same layers a real screen of this module uses: a video
 * recommendations feature set, device info, the preview theme and a video recommendations theme
 * whose colors follow the system dark setting. Callers pass only the composable to render and can
 * switch large thumbnails off, while every other setting is fixed.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.preview

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.theme.compose.AmaliaPreviewTheme
import nl.garnolin.mcdpg.amalia.theme.font.FontRoboto
import nl.garnolin.mcdpg.amalia.video.recommendations.MCDPGVideoRecommendationsFeature
import nl.garnolin.mcdpg.amalia.video.recommendations.view.local.LocalVideoRecommendationsFeatures
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.VideoRecommendationsColors
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.VideoRecommendationsTheme
import nl.garnolin.mcdpg.amalia.video.recommendations.view.theme.VideoRecommendationsTypography

@Composable
fun VideoRecommendationsPreview(
    largeThumbnails: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The feature set always holds Share. When largeThumbnails is false, takeIf yields null and
    // setOfNotNull drops it, so false gives a one-element set and true gives two.
    CompositionLocalProvider(
        LocalVideoRecommendationsFeatures provides
            setOfNotNull(
                MCDPGVideoRecommendationsFeature.LargeThumbnails.takeIf { largeThumbnails },
                MCDPGVideoRecommendationsFeature.Share,
            ),
    ) {
        AmaliaDeviceInfoProvider {
            AmaliaPreviewTheme {
                VideoRecommendationsTheme(
                    colors =
                        if (isSystemInDarkTheme()) {
                            VideoRecommendationsColors.dark(
                                primary = AmaliaColors.red,
                                onPrimary = AmaliaColors.white,
                            )
                        } else {
                            VideoRecommendationsColors.light(
                                primary = AmaliaColors.red,
                                onPrimary = AmaliaColors.white,
                            )
                        },
                    typography =
                        VideoRecommendationsTypography.create(
                            FontRoboto.fontFamily,
                            FontRoboto.fontFamily,
                        ),
                ) {
                    content.invoke()
                }
            }
        }
    }
}
