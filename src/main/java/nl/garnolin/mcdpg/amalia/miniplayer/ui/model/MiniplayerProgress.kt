package nl.garnolin.mcdpg.amalia.miniplayer.ui.model

/**
 * Collects the relevant data to interact and present a miniplayers progress.
 */
sealed interface MiniplayerProgress {

    /**
     * Progress without a known end.
     */
    object Infinite : MiniplayerProgress

    /**
     * Progress with a known end.
     *
     * @property fraction Defines the MiniplayerProgress to a fraction value.
     */
    data class Finite(val fraction: Float) : MiniplayerProgress
}
