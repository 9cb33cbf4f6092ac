package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

/**
 * Displays a rewarded ad inside the game container.
 *
 * This composable translates the ad container's events into calls to
 * [onAdStarted] and [onAdReward].
 *
 * @param stateKey Key used to identify and update the ad.
 * @param config ad Configuration parameters used to initialize the ad view.
 * @param onAdStarted Callback invoked when the rewarded ad has started.
 * @param onAdReward Callback receiving the ad's reward result: granted when the ad completes,
 * rejected when it fails.
 */
@Composable
internal fun RewardedGameAd(
    stateKey: String,
    config: AmaliaGameConfig,
    onAdStarted: () -> Unit,
    onAdReward: (TransmittableGameEvent.AdBreakEnded.Type) -> Unit,
) {
    // This composable always requests a rewarded ad; the type is fixed.
    val type = GameAdType.Rewarded
    GameAdContainer(
        stateKey = stateKey,
        gameConfig = config,
        adType = type,
        onEvent = { event ->
            when (event) {
                // Only the start is forwarded separately; completion and error both end in a
                // single reward callback.
                GameAdContainerEvent.AdStarted -> onAdStarted()
                // A completed ad grants the reward, while any error, whatever its cause, rejects
                // it, so the game always receives an outcome.
                GameAdContainerEvent.Completed -> onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardGranted)
                is GameAdContainerEvent.Error -> onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardRejected)
            }
        },
    )
}
