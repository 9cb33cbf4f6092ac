/*
 * Result of the player screen: Success, or a GamePublicationGone error with display texts. It is
 * Parcelable so it can travel in a result Intent.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AmaliaGamesDestinationPlayerResult : Parcelable {
    sealed interface Error : AmaliaGamesDestinationPlayerResult {

        @Parcelize
        data class GamePublicationGone(
            val title: String,
            val message: String,
            val cta: String,
        ) : Error
    }

    @Parcelize
    object Success : AmaliaGamesDestinationPlayerResult
}
