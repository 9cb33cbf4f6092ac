package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

/**
 * Destination component for bookmarks, optionally with a header [title].
 *
 * @property title Optional section header.
 */
@Serializable
public data class BookmarksComponent(
    override val componentName: String,
    val title: String? = null,
) : Component()
