package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

/**
 * Data model for a link.
 *
 * Represents a link with a title and a navigation link.
 *
 * @property title The title of the link.
 * @property navLink The navigation link.
 */
data class AmaliaKijkLink(
    val title: String,
    val navLink: AmaliaKijkNavLink,
)
