/*
 * Lists the three ways playback can begin: automatic, automatic next, or by click.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * How the video playback was started, as reported to tracking.
 */
public enum class AmaliaVideoStartingMethod {
    AutoPlay,
    AutoPlayNext,
    ClickToPlay,
}
