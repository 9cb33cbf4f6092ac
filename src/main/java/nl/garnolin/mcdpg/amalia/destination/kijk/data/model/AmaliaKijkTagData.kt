/*
 * Links a tag to a target; title and iconName may both be null.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.model

public data class AmaliaKijkTagData(
    val title: String?,
    val iconName: String?,
    val link: AmaliaKijkLink,
)
