/*
 * MEDIUM is the only quality a video can be configured with.
 */
package video.quality

/** The quality a video is configured with. */
enum class VideoQuality {
    MEDIUM
}
