package nl.garnolin.mcdpg.amalia.game.player

/**
 * Customizable privacy handler for game player module.
 */
public interface MCDPGGamePrivacyHandler {
    /**
     * Whether the content should be displayed in an ad-free environment.
     */
    public val adFree: Boolean

    /**
     * Returns the consent string that should be added to ad content requests.
     * The string should follow the IAB specification.
     */
    public val tcf: String
}
