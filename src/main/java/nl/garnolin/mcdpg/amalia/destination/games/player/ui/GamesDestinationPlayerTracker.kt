/*
 * Turns game-player activity into destination tracking events stamped with one game's identity and
 * session. A Factory joins the session id from GamePlayerConfig with the publication, variant and
 * game ids passed to create, and builds a tracker whose parameters then stay fixed. Each public
 * method picks an event name and hands it to the private track, which builds the event through the
 * event factory and dispatches it. Player events are handled by a suspend method because the
 * GameStarted case first reports to the log-event usecase on the IO dispatcher.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventName

/**
 * The private constructor means instances come only from Factory.create, so every tracker carries
 * a complete DefaultTrackingParams.
 */
internal class GamesDestinationPlayerTracker private constructor(
    private val defaultTrackingParams: DefaultTrackingParams,
    private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
    private val dispatcher: AmaliaGameDestinationPlayerTrackingDispatcher,
    private val logEventUsecase: ReportGamesDestinationPlayerLogEventUsecase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Holds the shared dependencies once, so a tracker can be created per game from only the three
     * per-game ids.
     */
    class Factory(
        private val config: GamePlayerConfig,
        private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
        private val dispatcher: AmaliaGameDestinationPlayerTrackingDispatcher,
        private val logEventUsecase: ReportGamesDestinationPlayerLogEventUsecase,
        private val ioDispatcher: CoroutineDispatcher,
    ) {
        /**
         * The session id is read from config on each call, so trackers built from the same config
         * share it while the game ids differ per call.
         */
        fun create(
            gamePublicationId: String,
            gameVariantId: String,
            gameId: String,
        ): GamesDestinationPlayerTracker = GamesDestinationPlayerTracker(
            defaultTrackingParams = DefaultTrackingParams(
                gameSessionId = config.sessionId,
                gamePublicationId = gamePublicationId,
                gameVariantId = gameVariantId,
                gameId = gameId,
            ),
            eventFactory = eventFactory,
            dispatcher = dispatcher,
            logEventUsecase = logEventUsecase,
            ioDispatcher = ioDispatcher,
        )
    }

    data class DefaultTrackingParams(
        val gameSessionId: String,
        val gamePublicationId: String,
        val gameVariantId: String,
        val gameId: String,
    )

    /**
     * Every event gets the GamesDestinationPlayer origin and the four stored ids; only the name
     * varies between calls.
     */
    private fun track(name: AmaliaGameDestinationPlayerTrackingEventName) {
        val event: AmaliaGameDestinationPlayerTrackingEvent = eventFactory.create(
            name = name,
            origin = AmaliaTrackingEventOrigin.GamesDestinationPlayer,
            gamePublicationId = defaultTrackingParams.gamePublicationId,
            gameVariantId = defaultTrackingParams.gameVariantId,
            gameId = defaultTrackingParams.gameId,
            gameSessionId = defaultTrackingParams.gameSessionId,
        )
        dispatcher.dispatch(event)
    }

    fun trackOnClose() {
        track(AmaliaGameDestinationPlayerTrackingEventName.GameStop)
    }

    /**
     * Maps each player event to the destination event name of the same meaning; as a when
     * expression it must cover every case, so a new player event needs a branch here.
     */
    suspend fun trackOnPlayerEvent(event: AmaliaGamePlayerTrackingEvent) {
        val name = when (event) {
            AmaliaGamePlayerTrackingEvent.GamePlayInitiated -> AmaliaGameDestinationPlayerTrackingEventName.GamePlay
            AmaliaGamePlayerTrackingEvent.GameHeartbeat -> AmaliaGameDestinationPlayerTrackingEventName.GameHeartbeat
            AmaliaGamePlayerTrackingEvent.GameEnded -> AmaliaGameDestinationPlayerTrackingEventName.GameEnded
            AmaliaGamePlayerTrackingEvent.GameShare -> AmaliaGameDestinationPlayerTrackingEventName.GameShare
            AmaliaGamePlayerTrackingEvent.GameAdStarted -> AmaliaGameDestinationPlayerTrackingEventName.GameAdStarted
            AmaliaGamePlayerTrackingEvent.GameAdEnded -> AmaliaGameDestinationPlayerTrackingEventName.GameAdEnded
            AmaliaGamePlayerTrackingEvent.GameStarted -> AmaliaGameDestinationPlayerTrackingEventName.GameStarted.also {
                // Runs on ioDispatcher and finishes before track below, so for GameStarted the log
                // report comes first; if reportEvent throws, the exception propagates and no event
                // is dispatched.
                withContext(ioDispatcher) {
                    logEventUsecase.reportEvent(it.eventName)
                }
            }
        }
        track(name)
    }

    /**
     * Emits the same GameShare name as the GameShare player event, so a share reported through
     * both routes yields two identical events.
     */
    fun trackOnShare() {
        track(AmaliaGameDestinationPlayerTrackingEventName.GameShare)
    }
}
