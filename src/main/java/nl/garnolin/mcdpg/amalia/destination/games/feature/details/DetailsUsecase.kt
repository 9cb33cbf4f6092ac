/*
 * Merges a game's enriched details with its push-notification state into one stream of results,
 * and subscribes or unsubscribes that game's push updates. getDetails writes gameUrn, and the push
 * actions read it, so getDetails must be collected first. Until then, subscribePush and
 * unsubscribePush return a not-loaded failure without calling the push usecase. Successful push
 * changes are reported to the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.applyOnSuccess

internal class DetailsUsecase(
    private val enrichedGameDetailsUsecase: AmaliaGetEnrichedGameDetailsUsecase,
    val pushUsecase: AmaliaGamePushUsecase,
    private val detailTrackingReducer: GamesDestinationDetailInteractionTrackingReducer,
) {
    /**
     * A single shared failure cause, returned whenever a push action runs before any game URN is
     * known.
     */
    private object GameDetailsDataNotLoadedException : IllegalStateException("Game data is not loaded yet.")

    // Set once details with push support have been loaded
    var gameUrn: String? = null

    /**
     * Passes the stored URN to block and returns its result; if gameUrn is null, block never runs.
     */
    private suspend fun runIfUrnAvailable(block: suspend (urn: String) -> AmaliaResult<Unit>): AmaliaResult<Unit> =
        gameUrn
            ?.let { block(it) }
            ?: AmaliaResult.Failure(GameDetailsDataNotLoadedException)

    fun getDetails(gameId: String): Flow<AmaliaResult<DetailsData>> {
        // transformLatest cancels the previous inner flow when new details arrive, so push states
        // of an older emission stop being forwarded.
        return enrichedGameDetailsUsecase.getFlow(gameId).transformLatest {
            emitAll(
                when (it) {
                    is AmaliaResult.Success -> {
                        when (it.value.isPushNotificationSupported) {
                            // gameUrn is assigned on each push state emitted, not when details
                            // arrive, so push actions stay unavailable until the first state comes
                            // through.
                            true -> pushUsecase.getPushStateFlow(it.value.gameUrn).map { state ->
                                gameUrn = it.value.gameUrn
                                AmaliaResult.Success(
                                    value = DetailsData(
                                        gameDetails = it.value,
                                        pushState = state,
                                    ),
                                )
                            }

                            // Games without push support emit exactly one result, with the
                            // Disabled push state.
                            false -> flowOf(
                                AmaliaResult.Success(
                                    value = DetailsData(
                                        gameDetails = it.value,
                                        pushState = AmaliaGamePushState.Disabled,
                                    ),
                                ),
                            )
                        }
                    }

                    is AmaliaResult.Failure -> flowOf(it)
                },
            )
        }
    }

    suspend fun subscribePush(): AmaliaResult<Unit> =
        runIfUrnAvailable { urn ->
            pushUsecase.subscribe(urn).applyOnSuccess {
                detailTrackingReducer.trackPushSubscriptionChange(
                    gameUrn = urn,
                    isSubscribed = true,
                )
            }
        }

    suspend fun unsubscribePush(): AmaliaResult<Unit> =
        runIfUrnAvailable { urn ->
            pushUsecase.unsubscribe(urn).applyOnSuccess {
                detailTrackingReducer.trackPushSubscriptionChange(
                    gameUrn = urn,
                    isSubscribed = false,
                )
            }
        }
}
