/*
 * Maps each content type to a fixed zone id string for the zone id mapper, with one shared
 * fallback for every other type.
 */
package app.main

import com.pellatix.temptationsdk.data.model.ContentType

class ContentTypeSlugs : ContentTypeZoneIdMapper {

    override fun getZoneId(type: ContentType): String {
        return when (type) {
            ContentType.ARTICLE -> "seoul"
            ContentType.GAME_PUBLICATION -> "pordenone"
            ContentType.PODCAST_EPISODE -> "poeldijk"
            ContentType.VIDEO -> "pune"
            else -> "hanoi"
        }
    }
}
