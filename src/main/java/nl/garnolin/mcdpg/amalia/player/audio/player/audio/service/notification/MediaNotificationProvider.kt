/*
 * Customizes Media3's default media notification. It sets the small icon from the module. The
 * player commands used for the buttons come from notificationCommandProvider, whatever commands
 * Media3 passes in. When a play/pause button is present, it is moved to sit right after the
 * seek-backwards custom button. Media3 builds the button list through getMediaButtons and then
 * hands it to addNotificationActions.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.notification

import androidx.media3.common.Player

import android.content.Context

import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession

import com.google.common.collect.ImmutableList

import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider

internal class MediaNotificationProvider(
    private val notificationCommandProvider: MediaSessionAvailableCommandProvider,
    private val customActionButtonProvider: MediaCustomActionButtonProvider,
    context: Context,
    module: AmaliaPlayerAudioModule
) : DefaultMediaNotificationProvider(context) {

    init {
        // The icon is set once, when the provider is constructed.
        setSmallIcon(module.mediaNotificationIcon)
    }

    // Moves the play/pause button to right after the seek backwards button
    @OptIn(UnstableApi::class)
    override fun addNotificationActions(
        mediaSession: MediaSession,
        mediaButtons: ImmutableList<CommandButton>,
        builder: NotificationCompat.Builder,
        actionFactory: MediaNotification.ActionFactory,
    ): IntArray {
        // Takes the first button bound to COMMAND_PLAY_PAUSE, or null if there is none.
        val playPauseButton = mediaButtons.find { it.playerCommand == Player.COMMAND_PLAY_PAUSE }

        val orderedMediaButtons = if (playPauseButton != null) {
            // ImmutableList cannot be changed, so the buttons are copied into a mutable list,
            // rearranged, and copied back.
            val mediaButtonsWithoutPlayPause = ImmutableList.copyOf(mediaButtons.toMutableList().apply {
                remove(playPauseButton)

                val seekBack = customActionButtonProvider.seekBackwards
                // Looked up after play/pause is removed. For example, [seekBack, seekFwd,
                // playPause] becomes [seekBack, seekFwd]; index 0 puts play/pause at 1, giving
                // [seekBack, playPause, seekFwd]. If seekBack is missing, indexOfFirst returns -1
                // and play/pause goes first.
                val seekBackIndex = indexOfFirst { it == seekBack }

                add(seekBackIndex + 1, playPauseButton)
            })

            mediaButtonsWithoutPlayPause
        } else {
            mediaButtons
        }

        return super.addNotificationActions(mediaSession, orderedMediaButtons, builder, actionFactory)
    }

    @OptIn(UnstableApi::class)
    override fun getMediaButtons(
        session: MediaSession,
        playerCommands: Player.Commands,
        customLayout: ImmutableList<CommandButton>,
        showPauseButton: Boolean
    ): ImmutableList<CommandButton> {
        // The playerCommands argument is replaced, so which notification buttons appear depends on
        // the provider, not on the session's commands.
        return super.getMediaButtons(
            session,
            notificationCommandProvider.getPlayerCommandsForMediaNotification(),
            customLayout,
            showPauseButton
        )
    }
}
