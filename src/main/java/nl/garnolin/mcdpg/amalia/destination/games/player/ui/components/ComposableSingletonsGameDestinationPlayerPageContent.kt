/**
 * JvmName annotation can be used on a file to define a custom name
 */
@file:JvmName("ComposableSingletonsGameDestinationPlayerPageContentKt")

package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel

/**
 * Shared, stored composable that renders the page content fixed in its Loading state, with the
 * default toolbar, feedback enabled and the non-premium toolbar.
 */
val `gameDestinationPlayerPageContentLambda$1`: @Composable () -> Unit =
    @Composable {
        // The empty onEvent handler drops every event, so taps here do nothing.
        GameDestinationPlayerPageContent(
            pageState = GamesDestinationPlayerViewModel.ViewState.PageState.Loading,
            toolbarType = ToolbarType.Default,
            isFeedbackEnabled = true,
            isPremiumToolbar = false,
            onEvent = { },
        )
    }
