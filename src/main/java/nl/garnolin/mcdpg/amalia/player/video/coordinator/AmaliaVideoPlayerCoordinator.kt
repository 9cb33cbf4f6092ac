/*
 * Declares the operations on video players held by key: creation that replaces any existing entry,
 * lookup, and destruction.
 */
package nl.garnolin.mcdpg.amalia.player.video.coordinator

import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider

/**
 * Keeps the video players by key, so a screen that is recreated finds its player again.
 */
public interface AmaliaVideoPlayerCoordinator {

    /** Creates a player under [playerKey]; a player already registered under it is destroyed. */
    public fun createPlayer(
        playerKey: MCDPGVideoPlayerKey,
        playable: AmaliaVideoPlayable,
        viewProvider: AmaliaVideoViewProvider,
    ): AmaliaVideoPlayer

    /**
     * Returns null when nothing is registered under the key, for instance after that player
     * released itself or was destroyed.
     */
    public fun findPlayer(playerKey: MCDPGVideoPlayerKey): AmaliaVideoPlayer?

    public fun destroyPlayer(playerKey: MCDPGVideoPlayerKey)
}
