package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel inside an intent's config; it names either a single game or a genre
 * to pick one from.
 */
sealed class MCDPGGameOverlayId : Parcelable {

    /**
     * The game identifier.
     */
    @Parcelize
    data class Game(val id: String) : MCDPGGameOverlayId()

    /**
     * The identifier for a genre of games.
     */
    @Parcelize
    data class Genre(val id: String) : MCDPGGameOverlayId()
}
