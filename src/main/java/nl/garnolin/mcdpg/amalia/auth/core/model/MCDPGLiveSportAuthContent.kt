package nl.garnolin.mcdpg.amalia.auth.core.model

import kotlinx.parcelize.Parcelize

/**
 * A live sport stream.
 */
@Parcelize
public data class MCDPGLiveSportAuthContent(override val contentId: String) : MCDPGAuthContent
