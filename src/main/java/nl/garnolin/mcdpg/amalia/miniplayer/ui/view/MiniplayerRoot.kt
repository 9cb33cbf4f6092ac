/*
 * Builds the miniplayer by passing the view model's state and click handlers into the Miniplayer
 * composable, inside the theme set up by MiniplayerSettings. The view model and router come from
 * Koin by default, so callers can supply their own.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun MiniplayerRoot(
    modifier: Modifier = Modifier,
    viewModel: MiniplayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    miniplayerMediaRouter: MiniplayerMediaRouter =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // Marks this subtree as one accessibility traversal group so its children are visited
    // together. The caller's modifier is applied to the inner Miniplayer, not to this Box.
    Box(
        modifier = Modifier.semantics { isTraversalGroup = true },
    ) {
        MiniplayerSettings {
            Miniplayer(
                viewState = viewModel.viewState,
                onPlayPauseClick = viewModel::onPlayPauseClick,
                onCloseClick = viewModel::onCloseClick,
                onSpeedClick = viewModel::onSpeedClick,
                onContainerClick = {
                    viewModel.onContainerClicked()
                    miniplayerMediaRouter.openFullscreenPlayer()
                },
                modifier = modifier,
            )
        }
    }
}
