package nl.garnolin.mcdpg.amalia.audio.playback.current

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.MCDPGAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

/**
 * Utility class that takes care of resolving if sharing is enabled and which share info needs to occur for the current playable.
 */
internal class ShareInfoProvider(
    private val module: AmaliaAudioPlaybackModule,
) {

    /**
     * Sharing depends only on whether the module has the Share feature.
     */
    fun isShareEnabled(): Boolean = module.hasFeature(MCDPGAudioPlaybackFeature.Share)

    /**
     * Returns null when sharing is disabled, even if the playable has share info; otherwise
     * returns the playable's own share info, which may itself be null.
     */
    fun getCurrentShareInfo(playable: AmaliaAudioPlayable): ShareInfo? {
        if (!isShareEnabled()) return null
        return playable.shareInfo
    }
}
