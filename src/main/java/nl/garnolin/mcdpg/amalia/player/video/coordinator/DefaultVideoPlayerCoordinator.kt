/*
 * Holds video players in a map keyed by the key's UUID value. A player is added on creation and
 * removed either by destroyPlayer or through the release callback handed to the factory.
 */
package nl.garnolin.mcdpg.amalia.player.video.coordinator

import java.util.UUID
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider

/**
 * A player leaves the registry when it releases itself (error, stop of a live stream, last view
 * unbound) or when it is destroyed here. Pausing the other players on play is done by the shared
 * AmaliaPlayerPlaybackCoordinator the players register with.
 */
internal class DefaultVideoPlayerCoordinator(
    private val playerFactory: VideoPlayerFactory,
) : AmaliaVideoPlayerCoordinator {

    private val players = mutableMapOf<UUID, AmaliaVideoPlayer>()

    override fun createPlayer(
        playerKey: MCDPGVideoPlayerKey,
        playable: AmaliaVideoPlayable,
        viewProvider: AmaliaVideoViewProvider,
    ): AmaliaVideoPlayer {
        // Any player already under this key is destroyed and removed first, so a key never maps to
        // two players.
        destroyPlayer(playerKey)
        // onPlay does nothing here, and onRelease removes the entry under the key the player
        // reports.
        val player = playerFactory.create(
            playerKey = playerKey.value,
            playable = playable,
            viewProvider = viewProvider,
            onPlay = {},
            onRelease = { key -> players.remove(key) },
        )
        players[playerKey.value] = player
        return player
    }

    override fun findPlayer(playerKey: MCDPGVideoPlayerKey): AmaliaVideoPlayer? = players[playerKey.value]

    override fun destroyPlayer(playerKey: MCDPGVideoPlayerKey) {
        // An unknown key is a no-op. The entry is removed before destroy, so a release callback
        // fired during destroy finds nothing left to remove.
        players.remove(playerKey.value)?.destroy()
    }
}
