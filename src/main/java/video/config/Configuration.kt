/*
 * Holds video settings: medium quality, min-bitrate check on, frame rate and bitrate null.
 */
package video.config

import video.quality.VideoQuality

data class Configuration(
    val quality: VideoQuality = VideoQuality.MEDIUM,
    val frameRate: Int? = null,
    val isMinBitrateCheckEnabled: Boolean = true,
    val videoBitrate: Int? = null,
)
