package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

/**
 * @property gameId the id of the game that was clicked.
 * @property indexInList the index of the game that was clicked.
 */
data class RecentlyPlayedGameClickEvent(
    val gameId: String,
    val indexInList: Int
)
