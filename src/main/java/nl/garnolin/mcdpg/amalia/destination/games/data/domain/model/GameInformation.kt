/*
 * Holds a game's title, introduction text and icon image.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameInformation(
    val title: String,
    val introduction: String,
    val icon: Image
)
