/*
 * Keeps three composable content lambdas as vals on a singleton object. One is an overflow icon
 * and two are black text labels, and each resolves its string through provideString when composed.
 * Because they are object-level vals, each lambda is built once and every access returns the same
 * instance, so callers get the same reference on every recomposition.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R

internal object PodcastPlaylistEmbedMenuButtonLambdas {
    /**
     * Icon whose content description is the shared Options string.
     */
    @Suppress("ktlint:standard:property-naming")
    val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.mcdpg_ic_podcast_embed_overflow),
            contentDescription = provideString(StringKey.Common.ContentDescription.Options)
        )
    }

    /**
     * Visible black text that shows the Close string as a label, not as an icon description.
     */
    @Suppress("ktlint:standard:property-naming")
    val lambda_2: @Composable () -> Unit = {
        Text(
            text = provideString(StringKey.Common.ContentDescription.Close),
            color = AmaliaColors.black
        )
    }

    /**
     * Visible black text that shows the podcast embed description string.
     */
    @Suppress("ktlint:standard:property-naming")
    val lambda_3: @Composable () -> Unit = {
        Text(
            text = provideString(StringKey.Media.Audio.Embed.Podcast.Description),
            color = AmaliaColors.black
        )
    }
}
