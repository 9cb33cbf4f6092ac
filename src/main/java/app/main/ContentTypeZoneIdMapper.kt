/*
 * One lookup: a content type in, a non-null zone id out.
 */
package app.main

import com.pellatix.temptationsdk.data.model.ContentType

/**
 * Gives the temptation zone id for a content type.
 */
interface ContentTypeZoneIdMapper {
    fun getZoneId(type: ContentType): String
}
