/*
 * Links game push subscriptions to the push provider, gated by the module's
 * isPushNotificationSubscriptionEnabled flag. Each game urn string is wrapped as an MCDPGTagUrn
 * before it is passed to the provider. The state flow maps provider results to
 * AmaliaGamePushState, while subscribe and unsubscribe turn provider results into AmaliaResult.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class AmaliaGamePushUsecase(
	private val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
	private val module: AmaliaDestinationGamesDataModule
) {

	public fun getPushStateFlow(gameUrn: String): Flow<AmaliaGamePushState> {
		// The flag is read once per call, so a flow already returned does not switch to or from
		// Disabled if the flag changes later.
		return when (module.isPushNotificationSubscriptionEnabled) {
			true -> isSubscribed(gameUrn)
			false -> flowOf(AmaliaGamePushState.Disabled)
		}
	}

	public suspend fun subscribe(gameUrn: String): AmaliaResult<Unit> {
		return runIfPushEnabled {
			// Subscribing passes the Games namespace, while unsubscribe passes only the tag urn.
			pushSubscriptionProvider.subscribe(MCDPGPushSubscriptionNamespace.Games, MCDPGTagUrn(gameUrn))
				.toAmaliaResult()
		}
	}

	public suspend fun unsubscribe(gameUrn: String): AmaliaResult<Unit> {
		return runIfPushEnabled {
			pushSubscriptionProvider.unsubscribe(MCDPGTagUrn(gameUrn))
				.toAmaliaResult()
		}
	}

	private fun isSubscribed(gameUrn: String): Flow<AmaliaGamePushState> {
		return pushSubscriptionProvider.isSubscribedFlow(MCDPGTagUrn(gameUrn))
			.map { result ->
				when (result) {
					is MCDPGPushSubscriptionResult.Success -> {
						when (result.data) {
							true -> AmaliaGamePushState.Subscribed
							false -> AmaliaGamePushState.Unsubscribed
						}
					}
					// A failed lookup is treated as not subscribed
					is MCDPGPushSubscriptionResult.Failure -> AmaliaGamePushState.Unsubscribed
				}
			}
	}

	/**
	 * When the flag is off, block never runs and the provider is not called; callers get a Failure
	 * carrying the shared AmaliaGamePushDisabledException.
	 */
	private suspend fun runIfPushEnabled(block: suspend () -> AmaliaResult<Unit>): AmaliaResult<Unit> {
		return when (module.isPushNotificationSubscriptionEnabled) {
			true -> block()
			false -> AmaliaResult.Failure(AmaliaGamePushDisabledException)
		}
	}

	/**
	 * The success payload is replaced by Unit, and a Failure keeps the provider's exception e.
	 */
	private fun MCDPGPushSubscriptionResult<Unit>.toAmaliaResult(): AmaliaResult<Unit> {
		return when (this) {
			is MCDPGPushSubscriptionResult.Success -> AmaliaResult.Success(Unit)
			is MCDPGPushSubscriptionResult.Failure -> AmaliaResult.Failure(e)
		}
	}
}
