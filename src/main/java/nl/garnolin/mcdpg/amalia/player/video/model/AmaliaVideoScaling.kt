/*
 * Lists the scaling modes a video view can use: default, fit or crop.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * How the video is scaled into its view.
 */
public enum class AmaliaVideoScaling {
    DEFAULT,
    FIT,
    CROP,
}
