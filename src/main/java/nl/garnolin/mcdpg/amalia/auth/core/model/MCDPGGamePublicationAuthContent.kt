package nl.garnolin.mcdpg.amalia.auth.core.model

import kotlinx.parcelize.Parcelize

/**
 * A games destination publication, by its publication id.
 */
@Parcelize
public data class MCDPGGamePublicationAuthContent(override val contentId: String) : MCDPGAuthContent
