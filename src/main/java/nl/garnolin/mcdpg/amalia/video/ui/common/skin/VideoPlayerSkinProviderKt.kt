/*
 * Picks a video player skin from a playable's skin type and auth level and hands it to nested
 * composables through a composition local.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.skin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoAuthLevel
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoSkinType
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

/**
 * Has no default, so reading it outside VideoPlayerSkinProvider throws.
 */
internal val LocalVideoPlayerSkin = staticCompositionLocalOf<VideoPlayerSkin> {
    error("VideoSkin not provided")
}

@Composable
fun VideoPlayerSkinProvider(
    playable: AmaliaVideoPlayable,
    content: @Composable () -> Unit
) {
    val colors = LocalVideoColors.current

    // As an expression without else, this when compiles only while every skin type and auth level
    // is handled here.
    val videoSkin = when (playable.skinType) {
        AmaliaVideoSkinType.BRAND -> {
            // Free brand videos take the theme's video colours; authenticated or subscribed ones
            // switch to auth yellow with black icons.
            when (playable.authLevel) {
                AmaliaVideoAuthLevel.FREE ->
                    VideoPlayerSkin.BrandSkin(
                        primaryColor = colors.primary,
                        onPrimaryColor = colors.onPrimary
                    )

                AmaliaVideoAuthLevel.AUTHENTICATED, AmaliaVideoAuthLevel.SUBSCRIBED ->
                    VideoPlayerSkin.BrandSkin(
                        primaryColor = AmaliaColors.authYellow,
                        onPrimaryColor = AmaliaColors.black
                    )
            }
        }

        AmaliaVideoSkinType.ZIGGO ->
            VideoPlayerSkin.ZiggoSkin
    }

    CompositionLocalProvider(
        LocalVideoPlayerSkin provides videoSkin
    ) {
        content()
    }
}
