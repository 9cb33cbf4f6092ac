package nl.garnolin.mcdpg.amalia.player.core.model

/**
 * A wrapper for the current progress of the associated [nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayer].
 */
public interface AmaliaProgressState {

    /**
     * The current [AmaliaProgress] of the associated [nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayer].
     */
    public val progress: AmaliaProgress
}
