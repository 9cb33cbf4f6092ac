/*
 * observeTag is the only member that does not suspend: it returns a Flow<Boolean> for a urn, while
 * isTagPushed answers once for a tag id. The other members suspend, and most of them return a
 * Boolean.
 */
package tagpush

import com.pritefen.push.tagpush.TagPushResponse
import kotlinx.coroutines.flow.Flow

/** The push tags this device follows: kept in the local table and registered with the push API. */
interface TagPushRepository {
    suspend fun syncHighlightedTags(): TagPushResponse

    suspend fun resyncUserOptIns()

    suspend fun updateOptIn(category: TagCategory, tagId: String): Boolean

    suspend fun isTagPushed(tagId: String): Boolean

    fun observeTag(urn: String): Flow<Boolean>

    suspend fun syncTags(tagIds: List<String>, followedTags: List<String>): Boolean

    suspend fun subscribeTag(urn: String): Boolean

    suspend fun sendTagUpdate(appId: String)
}
