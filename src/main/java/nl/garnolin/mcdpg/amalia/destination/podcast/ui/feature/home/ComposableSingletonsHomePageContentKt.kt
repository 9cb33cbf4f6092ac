/*
 * Holds fixed composable lambdas for the podcast home page: a back-arrow icon, a bottom spacer
 * item for a lazy list, and a sample render of the whole home page fed with mock sections. Each
 * lambda is a top-level value, so the same instance is reused on every use.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and its content description comes from
 * the string provider so accessibility services announce the localized back label.
 */
internal val lambda1: @Composable () -> Unit = { Icon(
    Icons.AutoMirrored.Default.ArrowBack,
    provideString(StringKey.Common.ContentDescription.Back)
) }

/**
 * A lazy list item whose height comes from the platform spacing plus the navigation bar inset, so
 * the last real item can scroll clear of the system navigation bar.
 */
@Suppress("ktlint:compose:lambda-param-in-effect-lint-check")
internal val lambda2: (@Composable LazyItemScope.() -> Unit) =
            @Composable { Spacer(Modifier.amaliaPlatformSpacing().navigationBarsPadding()) }

/**
 * Uses two columns, with bookmarking and favourites on and empty favourites parameters; the
 * scroll-to-top flow never emits and actions are ignored, so the render stays static.
 */
@Suppress("ktlint:compose:lambda-param-in-effect-lint-check")
internal val lambda3: @Composable () -> Unit = {
    HomePageContent(
        expandedAppTitle = "Podcast",
        homePageSections = PodcastHomeMockData.sections,
        favouritesParameters = FavouritesParameters.EMPTY,
        isBookmarkingEnabled = true,
        isFavouritesEnabled = true,
        columnCount = 2,
        isTopAppBarHidden = false,
        scrollToTopEvent = emptyFlow<Unit>(),
        onAction = {},
    )
}
