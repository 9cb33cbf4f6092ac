/*
 * Exposes the in-house profile identifiers and starts their remote fetch, leaving all caching and
 * network work to InHouseDataProfileAPI. External ids given through setExternalUserIds are kept
 * and passed along with every cache read and fetch. Identifiers are handed out only while the
 * ConsentReader reports consent.
 */
package be.pellatix.advertising.inhousedata

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class InHouseDataIdManager(
    private val inHouseDataProfileAPI: InHouseDataProfileAPI,
    private val consentReader: ConsentReader
) : IdManager, RemoteIdManager {

    private var externalUserIds: Map<String, String> = emptyMap()

    private fun getDMOI(): String? =
        if (consentReader.hasConsent) inHouseDataProfileAPI.cachedDMOI(externalUserIds)
        else null

    private fun getRdmoi(): String? =
        if (consentReader.hasConsent) inHouseDataProfileAPI.cachedRDMOI()
        else null

    /**
     * Turns the callback-based fetchDMOI into a suspend call, resuming with whatever Result
     * arrives, including the immediate Failure when consent is missing or the cache is fresh.
     */
    override suspend fun fetch(): RemoteIdManager.Result = suspendCoroutine { continuation ->
        inHouseDataProfileAPI.fetchDMOI(externalUserIds) {
            continuation.resume(it)
        }
    }

    override fun getUserIds(): Map<String, String> {
        val userProfileIds: MutableMap<String, String> = mutableMapOf()

        getDMOI()?.let { dmoi ->
            userProfileIds[UserProfileIdType.INHOUSEDATA.toString()] = dmoi
            // The rotating id is added only alongside the main id; with no main id, or no consent,
            // the returned map is empty.
            getRdmoi()?.let { rdmoi ->
                userProfileIds[UserProfileIdType.ROTATING_INHOUSEDATA.toString()] = rdmoi
            }
        }

        return userProfileIds
    }

    /**
     * The context is ignored, and the new map replaces the previous one rather than merging with
     * it.
     */
    override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
        this.externalUserIds = externalUserIds
    }

}
