/*
 * Carries the premium icon as an Int, handed out by LocalAmaliaIcons.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

public data class AmaliaIcons(
    val premium: Int,
)
