package nl.garnolin.mcdpg.amalia.auth.core.model

import kotlinx.parcelize.Parcelize

/**
 * A game, by its game id.
 */
@Parcelize
public data class MCDPGGameAuthContent(override val contentId: String) : MCDPGAuthContent
