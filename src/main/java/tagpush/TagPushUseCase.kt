/*
 * Gates push tag subscriptions on notification permission and passes tag storage and opt-in
 * updates to TagPushRepository. Observed subscription state reads false while permission is
 * missing, whatever the stored tag says. Updates reach the repository only with permission;
 * otherwise they ask for permission and return false.
 */
package tagpush

import android.os.Build
import app.elvetor.PushPermissionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

class TagPushUseCase(
    private val tagPushRepository: TagPushRepository,
    private val tagPushNamespaceMapper: TagPushNamespaceMapper,
    private val pushPermissionManager: PushPermissionManager
) {

    suspend fun fetchTags(urn: String) = tagPushRepository.isTagPushed(urn)

    fun observeSubscription(urn: String): Flow<MCDPGPushSubscriptionResult.Success<Boolean>> {
        // From API 28 (P) permission is a flow too, so combine re-emits when either permission or
        // tag changes, e.g. revoking permission turns a subscribed tag into Success(false).
        val audio = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pushPermissionManager.observePermission()
                .combine(tagPushRepository.observeTag(urn)) { hasPermission, isSubscribed ->
                    if (hasPermission) {
                        MCDPGPushSubscriptionResult.Success(isSubscribed)
                    } else {
                        MCDPGPushSubscriptionResult.Success(false)
                    }
                }
        } else {
            // Below API 28 only the tag flow drives emissions, so a permission change shows up
            // only with the next tag update.
            tagPushRepository.observeTag(urn)
                .map { isSubscribed ->
                    if (pushPermissionManager.isPermissionGranted()) {
                        MCDPGPushSubscriptionResult.Success(isSubscribed)
                    } else {
                        MCDPGPushSubscriptionResult.Success(false)
                    }
                }
        }
        return audio
    }

    suspend fun updateSubscription(category: TagCategory, urn: String): Boolean {
        return if (pushPermissionManager.isPermissionGranted()) {
            tagPushRepository.updateOptIn(category, urn)
        } else {
            // The request's outcome is not used: false is returned anyway, so the caller must
            // update again once permission is granted.
            pushPermissionManager.requestPermission()
            false
        }
    }

    suspend fun updateNamespaceSubscription(namespace: MCDPGPushSubscriptionNamespace, urn: String): Boolean {
        return if (pushPermissionManager.isPermissionGranted()) {
            tagPushRepository.updateOptIn(tagPushNamespaceMapper.map(namespace), urn)
        } else {
            pushPermissionManager.requestPermission()
            false
        }
    }

    suspend fun removeTags(urn: String) = tagPushRepository.subscribeTag(urn)

    /** A tag the device already follows is not suggested again. */
    suspend fun isTagHidden(urn: String) = tagPushRepository.isTagPushed(urn)

}
