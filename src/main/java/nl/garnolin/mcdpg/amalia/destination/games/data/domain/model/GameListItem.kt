package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * This DTO represents a single game playlist item.
 *
 * @property gameId The unique identifier of the game playlist item
 * @property title The title of the game playlist item
 * @property subtitle The subtitle of the game playlist item
 * @property icon The cover art icon of the game playlist item
 * @property isPremium The flag shows an indication if the game is premium or not
 */
data class GameListItem(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: Image,
    val isPremium: Boolean
)
