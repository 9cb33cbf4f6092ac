/*
 * Launches the games player activity once for each new host data value, and shows a dialog when
 * the player reports that the game publication is gone. Results from the activity go to the view
 * model, and its view state error decides whether the dialog is drawn. Dismissing the dialog
 * clears that error. A saveable flag is set on launch and reset when the host resumes, so the
 * effect running again cannot start the player a second time.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import androidx.lifecycle.compose.LifecycleEventEffect
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

@Composable
@Suppress("MaxLineLength")
fun GamePlayerHost(
    hostData: GamePlayerHostData?,
    onResume: () -> Unit,
    playerResultContract: AmaliaGamesDestinationPlayerResultContract = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    viewModel: GamePlayerHostViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get())
) {

    val playerLauncher = rememberLauncherForActivityResult(
        contract = playerResultContract,
        onResult = viewModel::onResultReceived
    )
    // Saved across recreation, so the effect below running again after a configuration change does
    // not relaunch a player that is still open.
    val isActivityStarted = rememberSaveable { mutableStateOf(false) }

    // Every resume, including the return from the player, calls onResume and clears the flag, so a
    // later host data value can launch again.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_RESUME,
        onEvent = {
            onResume()
            isActivityStarted.value = false
        }
    )

    // Runs again only when hostData changes, and a null hostData means there is nothing to launch.
    LaunchedEffect(hostData) {
        hostData?.let {
            if (!isActivityStarted.value) {
                playerLauncher.launch(AmaliaGamesDestinationPlayerConfig(it.publicationId, it.startParams))
                isActivityStarted.value = true
            }
        }
    }

    // Only the publication-gone error draws a dialog. Any other error stays in the view state and
    // shows nothing, and both dismissing and the CTA consume the error.
    when (val error = viewModel.viewState.error) {
        is AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone -> {
            ActionDialog(
                title = error.title,
                message = error.message,
                ctaText = error.cta,
                onDismiss = { viewModel.onErrorConsumed(error) },
                onCtaClick = { viewModel.onErrorConsumed(error) },
                modifier = Modifier.testTag("GamePublicationGoneDialog")
            )
        }
        else -> Unit
    }
}
