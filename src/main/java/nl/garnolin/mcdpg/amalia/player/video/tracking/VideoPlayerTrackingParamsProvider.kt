/*
 * Registers a lambda that builds default video player params with a fixed version string; nothing
 * is registered until init is called.
 */
package nl.garnolin.mcdpg.amalia.player.video.tracking

import nl.garnolin.mcdpg.amalia.analytics.player.video.DefaultVideoPlayerParams
import nl.garnolin.mcdpg.amalia.analytics.player.video.DefaultVideoPlayerProvider

class VideoPlayerTrackingParamsProvider {
    fun init() {
        DefaultVideoPlayerProvider.setDefaultParams {
            DefaultVideoPlayerParams(
                amaliaVersion = "2025.12.0",
            )
        }
    }
}
