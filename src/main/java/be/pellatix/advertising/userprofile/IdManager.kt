/*
 * Merges three id sources into one map: ids set by the caller, device ids allowed by consent (the
 * last computed set plus a cached advertising id), and the ids each wrapped manager reports.
 * setExternalUserIds stores the caller's ids at once, then works on the io dispatcher. There it
 * resolves the device ids, passes them to every wrapped manager and fetches the remote ones
 * concurrently. It then publishes the device ids and emits UserIdsUpdated if any fetch succeeded.
 * onConsentChanged drops the cached advertising id once consent is withdrawn. setUserIds and
 * computedUserIds are replaced whole, and computedUserIds is written from the background coroutine
 * that getUserIds may race with.
 */
package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager as BaseIdManager
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Combines the user ids of the given [idManagers] with the device ids that the consent allows.
 */
class IdManager(
    private val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    private val idManagers: List<BaseIdManager>,
    private val consentReader: ConsentReader,
    private val cacheManager: CacheManager,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val scope: CoroutineScope = MainScope(),
    private val dispatchers: Dispatchers = Dispatchers
) : BaseIdManager, ConsentChangeListener {

    /**
     * Replaced on each setExternalUserIds call and returned whatever the consent status.
     */
    private var setUserIds = mapOf<String, String>()
    /**
     * Device ids from the last finished setExternalUserIds run; empty until one finishes, and only
     * updated if consent still allows at the end of that run.
     */
    private var computedUserIds = mapOf<String, String>()
    /**
     * Recomputed on every read: a one-entry map keyed by the advertising id type's string when the
     * cache holds a value, otherwise empty.
     */
    private val cachedUserIds: Map<String, String>
        get() = cacheManager
            .value(UserProfileIdType.ADVERTISING_ID.toString())
            .takeUnless { it == null }
            ?.let { mapOf(UserProfileIdType.ADVERTISING_ID.toString() to it) }
            .orEmpty()

    /**
     * Later maps override earlier ones on a shared key: if set ids hold X to a and a wrapped
     * manager reports X to b, the result holds X to b.
     */
    override fun getUserIds(): Map<String, String> {
        // Null values are skipped, so they never erase an id; when two wrapped managers report the
        // same type, the later one in list order wins.
        val retrievedUserIds = mutableMapOf<String, String>()
        idManagers.forEach { idManager ->
            idManager.getUserIds().forEach { (idType, value) ->
                value?.let { retrievedUserIds[idType] = it }
            }
        }

        var consentUserIds = mapOf<String, String>()

        if (consentReader.isDeviceClassAllowed()) {
            // Refresh the device ids in the background; the computed and cached ids are returned meanwhile.
            scope.launch(dispatchers.io) { deviceInfoProvider.provideAllUserProfileIds() }
            // A cached advertising id overrides a computed one under the same key.
            consentUserIds = computedUserIds + cachedUserIds
        }
        // Set and retrieved ids are returned regardless of the consent status.
        return setUserIds + consentUserIds + retrievedUserIds
    }

    override fun onConsentChanged() {
        if (consentReader.isDeviceClassAllowed().not()) {
            // computedUserIds is kept, but getUserIds only adds it while consent allows.
            cacheManager.remove(UserProfileIdType.ADVERTISING_ID.toString())
        }
    }

    override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
        // Stored before the background work starts, so getUserIds returns the new ids immediately.
        setUserIds = externalUserIds

        scope.launch(dispatchers.io) {
            // Consent is read once here; if it is withdrawn, wrapped managers receive an empty
            // map.
            val consentUserIds = when (consentReader.isDeviceClassAllowed()) {
                false -> emptyMap()
                true -> deviceInfoProvider.provideAllUserProfileIds()
            }

            // Waits for every async fetch before returning; an exception thrown by one fetch
            // cancels the others and ends this launch.
            coroutineScope {
                // The remote id managers are fetched concurrently.
                val remoteIdManagerFetchTasks = mutableListOf<Deferred<RemoteIdManager.Result>>()

                idManagers.forEach { idManager ->
                    idManager.setExternalUserIds(consentUserIds, context)
                    if (idManager is RemoteIdManager) remoteIdManagerFetchTasks.add(async { idManager.fetch() })
                }

                var anyRemoteIdManagerUpdated = false

                // Awaited in list order; one Success among any number of failures is enough to
                // raise the flag.
                remoteIdManagerFetchTasks.forEach { task ->
                    when (task.await()) {
                        is RemoteIdManager.Result.Failure -> {
                            // Failures are ignored.
                        }
                        is RemoteIdManager.Result.Success -> anyRemoteIdManagerUpdated = true
                    }
                }

                // Consent is checked again, since it may have been withdrawn while the fetches ran.
                // Set before the event below, so the event reports these device ids.
                if (consentReader.isDeviceClassAllowed()) computedUserIds = consentUserIds

                if (anyRemoteIdManagerUpdated) {
                    // Runs on the io dispatcher, and this getUserIds call starts a further
                    // device-id refresh while consent allows.
                    onEvent?.invoke(UserProfileSdkEvent.UserIdsUpdated(userIds = getUserIds()))
                }
            }
        }
    }
}
