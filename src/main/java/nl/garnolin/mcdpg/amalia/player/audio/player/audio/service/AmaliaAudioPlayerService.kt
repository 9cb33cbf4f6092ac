/*
 * Runs a Media3 library service that owns one ExoPlayer, wraps it in a MediaLibrarySession and
 * keeps per-playable state machines in step with that player. onCreate builds the player, attaches
 * two listeners and an event logger, starts the progress ticker, then builds the session and sets
 * its activity, notification provider and custom buttons; onDestroy tears this down through
 * dispose. Player events come back in through onStateAction, onCurrentMediaItemChange and
 * onPlayerStop. These update the shared current owner and pass actions to the state machine the
 * pool holds for that owner. Playback speed is stored per playable type, and the custom layout
 * buttons are rebuilt whenever the playable or the speed changes.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service

import android.content.Intent
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer.ExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.DelegatedMediaLibrarySessionCallback
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.listener.AudioStateActionPlayerListener
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.listener.PlayerEventListener
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.notification.MediaNotificationProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.sessionactivity.SessionActivityIntentProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.packagevalidator.MediaBrowserPackageValidator
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject

/**
 * Every injected field is resolved through Koin by the inject delegate when it is first read.
 */
internal class AmaliaAudioPlayerService : MediaLibraryService(), AmaliaKoinComponent {

    // session verification
    private val packageValidator: MediaBrowserPackageValidator by inject()

    // session callback
    private val callback: DelegatedMediaLibrarySessionCallback by inject()

    private val stateMachinePool: AudioPlayerStateMachinePool by inject()
    private val sharedPlayerOwner: AmaliaAudioSharedPlayerOwnerHolder by inject()
    /**
     * This is read while the service is being constructed, because coroutineScope below is built
     * from it in its initializer.
     */
    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)

    // database
    private val playerHistoryRepository: PlayerHistoryRepository by inject()
    private val historyEntityMapper: AudioPlayableHistoryMapper by inject()
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper by inject()

    /**
     * Started once in onCreate and disposed in dispose; its flow drives the Progress actions.
     */
    private val progressTicker: AudioPlayerProgressTicker by inject()

    private val exoPlayerFactory: ExoPlayerFactory by inject()
    /**
     * These stay null until onCreate runs; dispose clears the session reference again after
     * releasing it.
     */
    private var player: ExoPlayer? = null
    private var mediaLibrarySession: MediaLibrarySession? = null
    private var playerAnalyticsListener: AnalyticsListener? = null

    private val mediaNotificationProvider: MediaNotificationProvider by inject()
    private val customActionButtonProvider: MediaCustomActionButtonProvider by inject()
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository by inject()
    private val sessionActivityIntentProvider: SessionActivityIntentProvider by inject()

    /**
     * Cancelled in dispose, so pending history writes and the progress collection end with the
     * service.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(mainDispatcher)
    /**
     * Holds exactly the listeners added in onCreate, so that dispose removes only those.
     */
    private val playerListeners = mutableListOf<Player.Listener>()

    /**
     * A live playable gets no buttons. A non-live playable, or none at all, gets seek back, seek
     * forward and a speed button built for the given speed.
     */
    private fun getCommandButtons(playable: AmaliaAudioPlayable?, speed: AmaliaPlayerSpeed): List<CommandButton> =
        when (playable?.isLive) {
            true -> {
                listOf()
            }
            false, null -> {
                listOf(
                    customActionButtonProvider.seekBackwards,
                    customActionButtonProvider.seekForwards,
                    customActionButtonProvider.getSpeed(speed)
                )
            }
        }

    override fun onCreate() {
        super.onCreate()

        player = exoPlayerFactory.createAudio(this)
        // requireNotNull cannot fail here, because player was assigned on the line above.
        player?.addListener(
            AudioStateActionPlayerListener(
                player = requireNotNull(player),
                onAction = ::onStateAction
            )
                .also { playerListeners.add(it) }
        )
        player?.addListener(
            PlayerEventListener(
                onCurrentMediaItemChange = ::onCurrentMediaItemChange,
                onStop = ::onPlayerStop,
            )
                .also { playerListeners.add(it) }
        )

        // The logger is kept in a field so that dispose can detach it again.
        playerAnalyticsListener = EventLogger().also { requireNotNull(player).addAnalyticsListener(it) }
        // The ticker is observed before the session exists, so progress only reaches a state
        // machine once an owner is set.
        observeProgressTicker(requireNotNull(player))

        mediaLibrarySession = MediaLibrarySession.Builder(
            this,
            player!!,
            callback
        ).build()

        mediaLibrarySession!!.setSessionActivity(sessionActivityIntentProvider.getSessionActivityPendingIntent(this))
        setMediaNotificationProvider(mediaNotificationProvider)
        // At this point no playable is known, so the null case applies: the seek and speed buttons
        // are shown, using the player's current speed.
        syncSessionCommandButtons(null, AmaliaPlayerSpeed(player!!.playbackParameters.speed))
    }

    override fun onDestroy() {
        dispose()
        super.onDestroy()
    }

    /**
     * Playback is stopped first, so every pooled machine gets Stop while the player and pool are
     * still alive. The session is released before the player it wraps, and the pool is disposed
     * last.
     */
    private fun dispose() {
        stopPlayback()
        coroutineScope.cancel("Service has been destroyed")
        progressTicker.dispose()

        mediaLibrarySession?.release()
        mediaLibrarySession = null

        playerListeners.forEach { player?.removeListener(it) }
        playerAnalyticsListener?.let { player?.removeAnalyticsListener(it) }

        player?.release()

        stateMachinePool.dispose()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        // The app's task was removed. Pause playback here.
        player?.pause()
    }

    /**
     * Passing true in place of the caller's flag keeps the notification in the foreground while
     * playback is paused.
     */
    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        // Force the notification to be in foreground even when playback is paused.
        super.onUpdateNotification(session, true)
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? {
        // Returning null makes Media3 reject the connecting controller.
        return if (isValidSession(controllerInfo)) mediaLibrarySession else null
    }

    // Check if the session is valid (the caller is allowed to access the playback)
    private fun isValidSession(controllerInfo: MediaSession.ControllerInfo): Boolean {
        val callingPackage = controllerInfo.packageName
        // The framework MediaController package is accepted outright; any other caller must pass
        // the validator, which checks both its package and its uid.
        return MEDIA_CONTROLLER_PACKAGE == callingPackage || packageValidator.isKnownCaller(callingPackage, controllerInfo.uid)
    }

    /**
     * If start returns null, nothing is collected and no Progress actions are ever sent.
     */
    private fun observeProgressTicker(player: Player) {
        val progressFlow = progressTicker.start(player)
        if (progressFlow == null) {
            log("Failed to start progress ticker. No progress updates will be sent!")
        } else {
            coroutineScope.launch {
                progressFlow.collect { progress ->
                    getCurrentStateMachine()?.let {
                        // Only Finite progress carries a position and duration, so other kinds are
                        // skipped for this emission.
                        if (progress !is AmaliaProgress.Finite) {
                            return@collect
                        }
                        it.onAction(AmaliaAudioPlayerStateAction.Progress(progress.position, progress.duration, progress.bufferedFraction, player.isCurrentMediaItemLive))
                    }
                }
            }
        }
    }

    /**
     * This returns null only when no owner is set; otherwise the pool supplies the machine for
     * that owner.
     */
    internal fun getCurrentStateMachine(): AmaliaAudioPlayerStateMachine? {
        val currentOwner = sharedPlayerOwner.currentOwner
        return if (currentOwner == null) {
            null
        } else {
            stateMachinePool.getOrCreateStateMachine(currentOwner)
        }
    }

    /**
     * The item is mapped to a playable. On success, history is written asynchronously, the owner
     * is set, the stored speed for the type is applied, the machine is told and the buttons are
     * rebuilt. Otherwise the owner is cleared.
     */
    internal fun onCurrentMediaItemChange(mediaItem: MediaItem?) {
        val playable = mediaItem?.let { playableMediaItemMapper.toPlayable(it) }
        if (playable != null) {
            val historyEntity = historyEntityMapper.toHistoryEntity(playable)
            coroutineScope.launch {
                playerHistoryRepository.addItem(historyEntity)
            }
            sharedPlayerOwner.currentOwner = playable

            val speed = audioPlaybackSpeedRepository.getSpeed(playable.type)
            // This avoids a redundant speed change. For example, with a stored speed of 1.5 and a
            // player at 1.0 the speed is set to 1.5, but with both at 1.5 the call is skipped.
            if (player?.playbackParameters?.speed != speed.value) {
                player?.setPlaybackSpeed(speed.value)
            }
            // By now the owner is the new playable, so this reaches the machine for the new item.
            getCurrentStateMachine()?.onAction(AmaliaAudioPlayerStateAction.SetPlaybackSpeed(speed))
            syncSessionCommandButtons(playable, speed)
        } else {
            sharedPlayerOwner.currentOwner = null
        }

        // Every pooled machine except the current one receives Stop. When there is no owner,
        // currentMachine is null and removing it changes nothing, so every machine is stopped.
        getCurrentStateMachine()
            .let { currentMachine -> stateMachinePool.getAll().toMutableList().apply { remove(currentMachine) } }
            .forEach { it.onAction(AmaliaAudioPlayerStateAction.Stop) }
    }

    /**
     * Only the owner is cleared here; the machines themselves are not sent Stop.
     */
    internal fun onPlayerStop() {
        sharedPlayerOwner.currentOwner = null
    }

    internal fun onStateAction(action: AmaliaAudioPlayerStateAction) {
        // The playable is read before handling, so the speed is saved under the type of the item
        // that is currently playing.
        val playable = getCurrentStateMachine()?.playable

        when (action) {
            is AmaliaAudioPlayerStateAction.SetPlaybackSpeed -> {
                val speed = action.speed
                syncSessionCommandButtons(playable, speed)
                // The type is null when no machine is current, and the speed is then stored
                // without a type.
                audioPlaybackSpeedRepository.setSpeed(speed, playable?.type)
                sendToCurrentStateMachine(action)
            }

            is AmaliaAudioPlayerStateAction.PlayerStateChange,
            is AmaliaAudioPlayerStateAction.Error,
            is AmaliaAudioPlayerStateAction.Stop,
            is AmaliaAudioPlayerStateAction.Pause,
            is AmaliaAudioPlayerStateAction.Progress,
            is AmaliaAudioPlayerStateAction.SetVolume,
            is AmaliaAudioPlayerStateAction.Release,
            is AmaliaAudioPlayerStateAction.Seek -> {
                sendToCurrentStateMachine(action)
            }

            else -> Unit // Other actions are not forwarded to the state machine
        }
    }

    private fun sendToCurrentStateMachine(action: AmaliaAudioPlayerStateAction) {
        getCurrentStateMachine()?.onAction(action)
    }

    /**
     * The player is stopped, all machines are stopped, and then the owner is cleared, so later
     * progress finds no current machine.
     */
    private fun stopPlayback() {
        player?.stop()
        stateMachinePool.getAll().forEach { it.onAction(AmaliaAudioPlayerStateAction.Stop) }
        sharedPlayerOwner.currentOwner = null
    }

    private fun syncSessionCommandButtons(playable: AmaliaAudioPlayable?, speed: AmaliaPlayerSpeed) {
        // This does nothing before the session is built or after dispose has cleared it.
        mediaLibrarySession?.setCustomLayout(getCommandButtons(playable, speed))
    }

    companion object {

        /**
         * isValidSession compares the calling controller's package name with this value.
         */
        const val MEDIA_CONTROLLER_PACKAGE = "android.media.session.MediaController"

        const val pendingIntentRequestCode = 8888
    }
}
