/*
 * Shows a video ad inside Compose by wrapping a GameAdView in an AndroidView. The view model comes
 * from Koin in the Amalia scope, is keyed by stateKey and is built with gameConfig. The view's
 * play and volume buttons call the model's toggles, and the model's events are passed on to
 * onEvent.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun GameAd(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    onEvent: (GameAdEvent) -> Unit,
    model: GameAdViewModel = koinViewModel(
        key = stateKey,
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(gameConfig) },
    ),
) {
    // The collection is tied to stateKey, so it restarts when stateKey changes and is cancelled
    // when GameAd leaves the composition.
    LaunchedEffect(stateKey) {
        model.events.collect {
            onEvent(it)
        }
    }

    // When stateKey or gameConfig changes, the old AndroidView is dropped and factory runs again,
    // binding a new GameAdView to the model.
    key(stateKey, gameConfig) {
        AndroidView(
            factory = { context ->
                val view = GameAdView(context)

                model.bindView(view)

                view.setOnTogglePlayListener {
                    model.togglePlay()
                }

                view.setOnToggleVolumeListener {
                    model.toggleVolume()
                }

                view
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                view.updateState(model.state)
            },
        )
    }
}
