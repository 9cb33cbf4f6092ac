/*
 * Fetches the in-house profile id over HTTP, caches it together with a rotating id derived from
 * it, and clears both when consent is withdrawn. fetchDMOI builds a JSON body from the external
 * ids plus, when device-class sharing is allowed, the device ids, posts it on the io dispatcher
 * and stores the decoded result through CacheManager. cachedDMOI and cachedRDMOI read that cache,
 * and cachedDMOI first starts a fetch when the cache is not fresh. The cleanup only happens if
 * this object is registered as a listener on the consent manager.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.inhousedata.model.DmoiResponseModel
import be.pellatix.advertising.inhousedata.model.InHouseDataEnvironment
import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class InHouseDataProfileAPI(
    internal val environment: InHouseDataEnvironment,
    internal val apiKey: String,
    internal val cacheManager: CacheManager,
    internal val inHouseRotatingIdManager: InHouseRotatingIdManager,
    internal val httpClient: HttpClient,
    private val jsonInstance: Json,
    internal val consentReader: ConsentReader,
    internal val deviceInfoProvider: DeviceInfoProvider,
    private val scope: CoroutineScope = MainScope(),
    private val dispatchers: Dispatchers = Dispatchers
) : ConsentChangeListener {

    private fun convertToDmoiResponseModel(response: String): DmoiResponseModel =
        jsonInstance.decodeFromString(response)

    private fun convertUserIdMapToRequestBody(userIds: Map<String, String>): String {
        // Working on a copy leaves the caller's map unchanged; the advertising id moves to the
        // ANDROID_IDFA key, overwriting any value already there, and a map without it is encoded
        // as is.
        val updatedUserIds = userIds.toMutableMap()

        // the advertising id is sent under the Android IDFA key
        updatedUserIds.remove(UserProfileIdType.ADVERTISING_ID.toString())?.let { advertisingId ->
            updatedUserIds[UserProfileIdType.ANDROID_IDFA.toString()] = advertisingId
        }

        return jsonInstance.encodeToString(updatedUserIds)
    }

    fun cachedDMOI(externalUserIds: Map<String, String> = emptyMap()): String? {
        return if (cacheManager.isFreshCache) {
            cacheManager.value(DMOI_KEY)
        } else {
            // fetchDMOI only launches its request and returns at once, so the value read next is
            // whatever the cache holds before that request completes.
            fetchDMOI(externalUserIds)
            cacheManager.value(DMOI_KEY)
        }
    }


    /**
     * Never fetches and does not check consent itself; the rotating id exists only after fetchDMOI
     * has stored one.
     */
    fun cachedRDMOI(): String? = cacheManager.value(RDMOI_KEY)

    fun fetchDMOI(
        externalUserIds: Map<String, String>,
        callback: (RemoteIdManager.Result) -> Unit = { }
    ) {
        // On this early exit the callback runs synchronously on the caller's thread; otherwise it
        // runs later from the io coroutine.
        if (!consentReader.hasConsent || cacheManager.isFreshCache) {
            callback(RemoteIdManager.Result.Failure(Throwable("No consents given or cache is fresh")))
            return
        }

        scope.launch(dispatchers.io) {
            try {
                val url = "${environment.host()}/dmoi"
                val header = mapOf("x-api-key" to apiKey)
                val dmoiBody = convertUserIdMapToRequestBody(
                    userIds = externalUserIds
                        // remove any existing dmois first
                        .filterNot {
                            it.key == DMOI_KEY || it.key == RDMOI_KEY
                        }
                        .toMutableMap()
                        // add existing device ids if consent is given
                        .apply {
                            if (consentReader.isDeviceClassAllowed()) {
                                // Device ids are added after the filter, so they overwrite any
                                // external id that uses the same key.
                                putAll(deviceInfoProvider.provideAllUserProfileIds())
                            }
                        }
                )

                // If post returns null, nothing is stored and the flow still reaches Success
                // below.
                httpClient
                    .post(
                        url = url,
                        requestProperties = header,
                        body = dmoiBody,
                        contentType = "application/json"
                    )
                    ?.let { response ->
                        convertToDmoiResponseModel(response).apply {
                            cacheManager.store(DMOI_KEY, dmoi)
                            // The rotating id is derived from the dmoi just decoded, so both cache
                            // entries come from the same response.
                            cacheManager.store(
                                RDMOI_KEY,
                                inHouseRotatingIdManager.calculateRotatingUserId(dmoi)
                            )
                        }
                    }
                callback(RemoteIdManager.Result.Success)
            } catch (e: Exception) {
                Logger.e("${e::class.simpleName}: $e", e)
                callback(RemoteIdManager.Result.Failure(e))
            }
        }
    }

    override fun onConsentChanged() {
        // Only a withdrawal clears the cache; regaining consent does not start a fetch here.
        if (!consentReader.hasConsent) {
            cacheManager.remove(DMOI_KEY)
            cacheManager.remove(RDMOI_KEY)
        }
    }

    companion object {
        private const val DMOI_KEY = "dmoi"
        private const val RDMOI_KEY = "rdmoi"

        /**
         * Supplies a default HttpClient and a lenient Json that ignores unknown keys and coerces
         * unusable input values to defaults, while scope and dispatchers keep the constructor
         * defaults.
         */
        internal class Factory() {
            fun create(
                environment: InHouseDataEnvironment,
                apiKey: String,
                cacheManager: CacheManager,
                inHouseRotatingIdManager: InHouseRotatingIdManager,
                consentReader: ConsentReader,
                httpClient: HttpClient = HttpClient(),
                jsonInstance: Json = Json {
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                    useAlternativeNames = false
                    isLenient = true
                    coerceInputValues = true
                },
                deviceInfoProvider: DeviceInfoProvider,
            ) = InHouseDataProfileAPI(
                environment,
                apiKey,
                cacheManager,
                inHouseRotatingIdManager,
                httpClient,
                jsonInstance,
                consentReader,
                deviceInfoProvider
            )
        }
    }

}
