/*
 * Keeps a local table of tag rows in step with a remote tag-push service and builds the request
 * bodies sent to it. Each registration path reads the push token and the advertising id, combines
 * them with the tag lists into a TagPushBody through a small one-shot flow, and posts it with
 * registerTags. updateOptIn and subscribeTag change the table only after a successful post, while
 * syncTags writes the table first and then posts. resyncUserOptIns rebuilds the table from the
 * server's list, and observeTag and isTagPushed report whether a row exists for a urn.
 */
package tagpush

import android.content.Context
import android.util.Log
import app.push2.TokenFetcher
import app.region.entity.TagPushEntity
import app.storage.TagPushCategoryDao
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.push.tagpush.TagPushBody
import com.pritefen.push.tagpush.TagPushRequestListItem
import com.pritefen.push.tagpush.TagPushResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import app.network.api.NetworkApi

internal class TagPushRepositoryImpl constructor(
    private val tagPushDao: TagPushCategoryDao,
    private val appContext: Context,
    private val pushTokenStorage: TokenFetcher = TokenFetcher(),
    private val networkService: TagPushService = NetworkApi.getTagPushService(),
) : TagPushRepository {

    // Minimum number of highlighted tags shown per namespace
    private val highlightLimit = 3

    // Emits the advertising id, or null when it cannot be read
    private fun getAdvertisingIdFlow(): Flow<String?> = flow {
        // Any exception from the lookup, not only a missing id, turns into a null id, so building
        // a request body does not fail at this step.
        val advertisingId = try {
            AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
        } catch (e: Exception) {
            e.toString()
            null
        }
        emit(advertisingId)
    }

    /**
     * Returns true only when the post completes and the response reports success, and an exception
     * from registerTags yields false. Exceptions from fetchToken or from building the body are not
     * caught here and reach the caller.
     */
    private suspend fun sendTagPush(
        tagIds: List<TagPushRequestListItem>,
        followedTags: List<TagPushRequestListItem>,
    ): Boolean {
        val pushToken = pushTokenStorage.fetchToken()
        val advertisingIdFlow = getAdvertisingIdFlow()

        // first() takes the single body built from the one advertising id the upstream emits, then
        // stops collecting.
        val tagPushBody = TokenTagPushFlow(
            upstream = advertisingIdFlow,
            appId = pushToken,
            tagIds = tagIds,
            followedTags = followedTags
        ).first()

        return try {
            val response = networkService.registerTags(tagPushBody)
            response.isSuccessful()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Each tag's followed flag comes from whether a local row exists for it. The highlighted list
     * is then filled up to highlightLimit with the first tags that are not highlighted. For
     * example, with 1 highlighted tag and a limit of 3, the first 2 other tags are appended.
     */
    override suspend fun syncHighlightedTags(): TagPushResponse {
        val tagResponse = networkService.fetchSettings()
        // Each namespace is changed in place, and the same response object is returned.
        tagResponse.namespaces.forEach { namespace ->
            namespace.tags.forEach { tag ->
                tag.isFollowed = isTagPushed(tag.tagId)
            }

            namespace.highlightedTags = namespace.tags.filter { it.highlighted }
            // Fill up with the first other tags when too few are highlighted
            if (namespace.highlightedTags.count() < highlightLimit) {
                val toTake = highlightLimit - namespace.highlightedTags.count()
                namespace.highlightedTags = namespace.highlightedTags +
                        namespace.tags.filterNot { it.highlighted }.take(toTake)
            }
        }

        return tagResponse
    }

    /**
     * Adapts the advertising-id flow into a body flow. Each id the upstream emits becomes one
     * TagPushBody that carries the fixed token and tag lists, with the id, possibly null, as
     * deviceVendorId.
     */
    private class TokenTagPushFlow(
        private val upstream: Flow<String?>,
        private val appId: String,
        private val tagIds: List<TagPushRequestListItem>,
        private val followedTags: List<TagPushRequestListItem>,
    ) : Flow<TagPushBody> {
        override suspend fun collect(collector: FlowCollector<TagPushBody>) = upstream.collect(TokenTagPushCollector(collector, appId, tagIds, followedTags))

        private class TokenTagPushCollector(
            private val downstream: FlowCollector<TagPushBody>,
            private val appId: String,
            private val tagIds: List<TagPushRequestListItem>,
            private val followedTags: List<TagPushRequestListItem>,
        ) : FlowCollector<String?> {
            override suspend fun emit(value: String?) = downstream.emit(
                TagPushBody(
                    appId,
                    tagIds,
                    followedTags,
                    deviceVendorId = value
                )
            )
        }
    }

    /**
     * The server list wins. For example, local rows a and b with server tags b and c delete a and
     * insert c with an empty namespace. An empty token skips the whole pass. Any failure is
     * recorded to Crashlytics and logged instead of thrown, so a pass that stops partway can leave
     * some rows already changed.
     */
    override suspend fun resyncUserOptIns() {
        try {
            val pushToken = pushTokenStorage.fetchToken()
            if (pushToken.count() > 0) {
                val localOptIns = networkService.fetchTags(pushToken)
                val optIns = localOptIns.tags
                val tagUrnList = optIns.map { it.tagId }
                val localList = tagPushDao.getAll()
                localList.forEach {
                    if (!tagUrnList.contains(it.urn)) {
                        tagPushDao.delete(it)
                    }
                }

                optIns.forEach {
                    if (!isTagPushed(it.tagId)) {
                        tagPushDao.insert(TagPushEntity(urn = it.tagId, namespace = ""))
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("TagPushRepositoryImpl", "Failed to resync user optins", e)
        }
    }


    /**
     * The tag goes in tagIds with no followedTags. The row, keyed by tagId with the category's
     * string as namespace, is inserted only when sendTagPush returns true, so a failed post leaves
     * the table untouched.
     */
    override suspend fun updateOptIn(category: TagCategory, tagId: String): Boolean {
        val entity = TagPushEntity(urn = tagId, namespace = category.toString())
        return sendTagPush(tagIds = listOf(TagPushRequestListItem(tagId)), followedTags = emptyList())
            .also { if (it) tagPushDao.insert(entity) }
    }


    /**
     * A urn counts as pushed exactly when a row for it exists; syncHighlightedTags and
     * resyncUserOptIns both rely on this.
     */
    override suspend fun isTagPushed(tagId: String): Boolean = tagPushDao.getByUrn(tagId) != null


    override fun observeTag(urn: String): Flow<Boolean> = NonNullTagFlow(tagPushDao.observeByUrn(urn))

    /**
     * Turns each emitted row or null into true or false, so observers get a value every time the
     * upstream emits, including repeats of the same state.
     */
    private class NonNullTagFlow(val upstream: Flow<TagPushEntity?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(NonNullTagCollector(collector))

        private class NonNullTagCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<TagPushEntity?> {
            override suspend fun emit(value: TagPushEntity?) = downstream.emit(value != null)
        }
    }

    /**
     * Rows for tagIds are inserted and rows for followedTags deleted before the post, so the table
     * changes even when the post fails and the result is false.
     */
    override suspend fun syncTags(tagIds: List<String>, followedTags: List<String>): Boolean {
        tagPushDao.insertAll(tagIds.map { TagPushEntity(urn = it, namespace = "") })
        followedTags.forEach { tagPushDao.deleteByUrn(it) }

        val requestBodyTags = tagIds.map { TagPushRequestListItem(it) }
        val requestBodyFollowedTags = followedTags.map { TagPushRequestListItem(it) }

        return sendTagPush(
            tagIds = requestBodyTags,
            followedTags = requestBodyFollowedTags
        )
    }

    /**
     * The urn goes in followedTags with no tagIds, the reverse of updateOptIn, and its row is
     * deleted only on success.
     */
    override suspend fun subscribeTag(urn: String): Boolean = sendTagPush(tagIds = emptyList(), followedTags = listOf(TagPushRequestListItem(urn)))
        .also { if (it) tagPushDao.deleteByUrn(urn) }

    /**
     * Sends every stored urn as tagIds, with an empty followed list, under the given appId. An
     * empty table sends nothing.
     */
    override suspend fun sendTagUpdate(appId: String) {
        val tagIds = tagPushDao.getAll()
        if (tagIds.isNotEmpty()) {
            val advertisingIdFlow = getAdvertisingIdFlow()
            val tagUpdate = TagPushBodyFlow(
                upstream = advertisingIdFlow,
                tagIds = tagIds,
                appId = appId
            ).first()
            networkService.registerTags(tagUpdate)
        }
    }

    /**
     * Same one-shot shape as TokenTagPushFlow, but it maps stored rows to request items by urn and
     * always sends an empty followed list.
     */
    private class TagPushBodyFlow(
        private val upstream: Flow<String?>,
        private val tagIds: List<TagPushEntity>,
        private val appId: String,
    ) : Flow<TagPushBody> {
        override suspend fun collect(collector: FlowCollector<TagPushBody>) = upstream.collect(TagPushBodyCollector(collector, tagIds, appId))

        private class TagPushBodyCollector(
            private val downstream: FlowCollector<TagPushBody>,
            private val tagIds: List<TagPushEntity>,
            private val appId: String,
        ) : FlowCollector<String?> {
            override suspend fun emit(value: String?) = downstream.emit(
                TagPushBody(
                    appId,
                    tagIds.map { TagPushRequestListItem(it.urn) },
                    emptyList(),
                    deviceVendorId = value
                )
            )
        }
    }
}
