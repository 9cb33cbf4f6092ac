/*
 * Keeps three composable lambdas as fixed values in one object: a back-arrow icon, a share icon,
 * and a toolbar preview. Each icon reads its content description from the shared string keys
 * through provideString, so the label follows the app's string resources.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDestinationDetailMockData

/**
 * Holds the composable lambdas of the detail page toolbar and its preview.
 */
internal object ComposableSingletonsDetailPageToolbar {
    /**
     * The auto-mirrored arrow flips direction in right-to-left layouts.
     */
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector =
                Icons
                    .AutoMirrored.Default.ArrowBack,
            contentDescription = provideString(StringKey.Common.ContentDescription.Back),
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector =
                Icons
                    .Default.Share,
            contentDescription = provideString(StringKey.Common.ContentDescription.Share),
        )
    }

    /**
     * The preview passes the placeholder drawable and mock share info positionally, and both
     * trailing lambdas are empty, so taps in the preview do nothing.
     */
    internal val lambda3: @Composable () -> Unit = {
        DetailPageToolbar(
            R.drawable.img_placeholder,
            PodcastDestinationDetailMockData.shareInfo,
            {},
            {},
        )
    }
}
