package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * Describes one recently played option: game id, title, subtitle and icon.
 */
data class RecentlyPlayedOptionItem(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: Image,
)
