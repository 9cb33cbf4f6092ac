/*
 * Bundles the config, playable and player key that are passed to the fullscreen screen. The
 * internal constructor means only this module can create instances.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig

data class VideoFullscreenArguments internal constructor(
    val config: AmaliaVideoConfig,
    val playable: AmaliaVideoPlayable,
    val playerKey: MCDPGVideoPlayerKey
)
