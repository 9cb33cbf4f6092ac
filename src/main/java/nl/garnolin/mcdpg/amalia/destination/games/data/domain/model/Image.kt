/*
 * Describes an image by its source string and its alternative text.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class Image(
    val src: String,
    val alt: String,
)
