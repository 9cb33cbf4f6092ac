package nl.garnolin.mcdpg.amalia.destination.common.data.ext

import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * Parsed [ContentAccessCategory] derived from [TileComponent.contentAccessCategoryString].
 *
 * @see ContentAccessCategory.fromString
 */
val TileComponent.contentAccessCategory: ContentAccessCategory
    get() = ContentAccessCategory.fromString(contentAccessCategoryString)
