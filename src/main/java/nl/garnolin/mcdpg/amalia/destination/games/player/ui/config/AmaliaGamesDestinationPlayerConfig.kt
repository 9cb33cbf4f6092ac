package nl.garnolin.mcdpg.amalia.destination.games.player.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Configuration object for launching an Amalia game player. */
@Parcelize
data class AmaliaGamesDestinationPlayerConfig(val publicationId: String, val startParams: Map<String, String>) :
    Parcelable
