package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * Interface that defines the state of the video player that is related to subtitles/captions.
 */
public interface AmaliaVideoSubtitleState {
  /**
   * Holds the subtitle cues that belong to the current state of the player.
   */
  public val subtitleCues: AmaliaSubtitleCues
}
