/*
 * Chooses a tracking configuration from a bundled file, a local cache or a remote fetch, and
 * builds the tracking SDK from it once that choice is made. Construction launches a background
 * coroutine. That coroutine may first clear the cache. It then either proceeds at once with the
 * bundled config (SHIPPED option) or waits for the process's first start, fetches remotely with a
 * timeout, stores the result and proceeds. Proceeding forces the lazy SDK on a background
 * dispatcher and reports initialisation to the listener on the main dispatcher. A chain of lazy
 * properties picks the config and records its source as a side effect.
 */
package be.pellatix.tracking.config

import sdk.AdIdProvider
import sdk.TrackingListener
import sdk.TrackingSDK
import logging.Logger
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.device.AppSetIdProvider2 as AppSetIdProvider
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import android.content.Context
import tracking.consent.ConsentState as ConsentManager
import debug.DebugMode
import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * initConfigTimeout is in milliseconds and bounds only the wait for the remote fetch; scope runs
 * every coroutine this class launches, and dispatchers picks the background or main thread for
 * each.
 */
public class InitConfigHandler(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val responseListener: TrackingListener? = null,
    private val initialisationOptions: List<InitialisationOption>,
    advertisingIdProvider: AdIdProvider? = null,
    private val abTestsProvider: AbTestsProvider? = null,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.Factory.create(json = json),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    private val dispatchers: DispatcherProvider = DispatcherProvider,
    private val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context = context, platform = platform, responseListener = responseListener, json = json),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val trackingSDKFactory: TrackingSDK.Factory = TrackingSDK.Companion,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context),
    private val consentManager: ConsentManager = ConsentManager(responseListener)
) {

    /**
     * Holds the source of the config last read by one of the lazy getters below; it stays SHIPPED
     * until one is read, and is handed to the SDK as the launch config type.
     */
    private var initConfigType: InitConfigType = InitConfigType.SHIPPED

    private val shippedInitConfig: InitConfig? by lazy {
        initConfigType = InitConfigType.SHIPPED
        initConfigCache.readShippedConfig()
    }
    private val cachedInitConfig: InitConfig? by lazy {
        initConfigType = InitConfigType.CACHED
        initConfigCache.readFromCache()
    }
    private var retrievedInitConfig: InitConfig? = null
    /**
     * Captures retrievedInitConfig at its first read, so it must not be read before fetchConfig
     * has assigned it; later assignments are not seen.
     */
    private val fetchedInitConfig: InitConfig? by lazy {
        initConfigType = InitConfigType.REMOTE
        retrievedInitConfig
    }
    /**
     * Each lazy source sets initConfigType when first read, so the type ends as the source
     * actually returned. Example: the fetch timed out and the cache holds a config. fetched sets
     * REMOTE and gives null, then cached sets CACHED and is returned, and shipped is never read.
     * If all three are null, SHIPPED is left and null is returned.
     */
    private val usedInitConfig: InitConfig? by lazy {
        if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
            shippedInitConfig
        } else {
            fetchedInitConfig ?: cachedInitConfig ?: shippedInitConfig
        }
    }
    private var advertisingIdProvider: AdIdProvider? = advertisingIdProvider
    /**
     * Arguments are evaluated left to right, so usedInitConfig is resolved inside
     * createTrackingConfigs before initConfigType is read for appLaunchInitConfigType; swapping
     * their order would pass the type before the choice is made.
     */
    internal val trackingSDK: TrackingSDK by lazy {
        trackingSDKFactory(
            context,
            createTrackingConfigs(usedInitConfig),
            consentProvider = null,
            failListener = responseListener,
            appSetIdProvider = appSetIdProvider,
            abTestsProvider = abTestsProvider,
            consentManager = consentManager,
            appLaunchInitConfigType = initConfigType
        )
    }

    init {
        scope.launch(dispatchers.background()) {
            // Clearing finishes before the callback below can trigger any cache read.
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clearCache()
            }

            // Both launches may be the first to read usedInitConfig; the default lazy delegate is
            // synchronized, so the choice is made once. The config text appears in the message
            // only in debug mode, otherwise the message is empty.
            val callback: () -> Unit = {
                scope.launch(dispatchers.background()) {
                    trackingSDK
                }
                scope.launch(dispatchers.main()) {
                    responseListener?.onResponse(
                        TrackingResponse.Info.SdkIsInitialised(
                            extraMessage = usedInitConfig.toString().takeIf { DebugMode.isEnabled() }.orEmpty()
                        )
                    )
                }
            }

            // With SHIPPED the SDK is set up right away, without waiting for the app to start or
            // touching the network.
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                callback()
            } else {
                registerOnStartApp(callback)
            }
        }
        // Published as the current handler when construction ends; a newer handler replaces it.
        INSTANCE = this
    }

    // The apiKey argument is not used.
    constructor(
        context: Context,
        platform: Platform,
        environment: Environment,
        apiKey: String,
        responseListener: TrackingListener? = null,
        initialisationOptions: List<InitialisationOption>,
        advertisingIdProvider: AdIdProvider? = null,
        abTestsProvider: AbTestsProvider? = null,
        initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.Factory.create(json = json),
        initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
        dispatchers: DispatcherProvider = DispatcherProvider,
        scope: CoroutineScope = MainScope(),
        initConfigCache: InitConfigCache = InitConfigCache(context = context, platform = platform, responseListener = responseListener, json = json),
        featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
        trackingSDKFactory: TrackingSDK.Factory = TrackingSDK.Companion,
        processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
        appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context),
        consentManager: ConsentManager = ConsentManager(responseListener)
    ) : this(
        context,
        platform,
        environment,
        responseListener,
        initialisationOptions,
        advertisingIdProvider,
        abTestsProvider,
        initConfigConnectionManager,
        initConfigTimeout,
        dispatchers,
        scope,
        initConfigCache,
        featureFlagFactory,
        trackingSDKFactory,
        processLifecycle,
        appSetIdProvider,
        consentManager
    )

    /**
     * Returns at most one entry: a Snowplow config, only when the feature flags built from this
     * config enable Snowplow and a snowplow section exists. A GTM container file is only checked
     * against assets and adds nothing. A null config gives an empty list.
     */
    private fun createTrackingConfigs(initConfig: InitConfig?): List<TrackingConfig> = mutableListOf<TrackingConfig>().apply {
        initConfig?.gtm?.containerFile?.let {
            validateGtmContainerFile(it)
        }
        if (featureFlagFactory.create(initConfig).snowplowEnabled) {
            initConfig?.snowplow?.let {
                add(TrackingConfig.Snowplow(snowplowInitConfig = it))
            }
        }
    }

    /**
     * On timeout withTimeoutOrNull yields null, so retrievedInitConfig stays null, nothing is
     * cached and the choice falls back to cache or shipped file; with the 5000 ms default, a reply
     * after 6 s is not used. The callback runs whether or not the fetch succeeded.
     */
    private suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        val request = scope.async(dispatchers.background()) {
            initConfigConnectionManager.fetchConfig(context = context, platform = platform, environment = environment)
        }
        val connectionResult = withTimeoutOrNull(initConfigTimeout) {
            request.await()
        }
        retrievedInitConfig = connectionResult?.initConfig
        connectionResult?.let {
            initConfigCache.putInCache(context, it)
        }
        onConfigFetched()
    }

    // Fetches the remote config once, on the first start of the app process.
    private fun registerOnStartApp(callback: () -> Unit) {
        // addObserver is called on the main dispatcher as Lifecycle requires. If the process has
        // already started, the registry brings the new observer up to date and onStart fires
        // straight away.
        scope.launch(dispatchers.main()) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removing itself first keeps later returns to the foreground from fetching
                    // again.
                    processLifecycle.removeObserver(this)
                    scope.launch(dispatchers.background()) {
                        fetchConfig {
                            callback()
                        }
                    }
                }
            })
        }
    }

    private fun validateGtmContainerFile(file: String) {
        // list may return null; the empty array then makes any named file count as missing, which
        // is only logged.
        val assets = context.assets.list("containers") ?: emptyArray<String>()
        if (!assets.contains(file)) {
            Logger.log("GTM container file $file (defined in config) does not exist in assets/containers")
        }
    }

    /**
     * Both overloads pass consent to the consentManager that is also given to the SDK.
     */
    public fun setConsent(trackingConsent: TrackingConsent) {
        consentManager.setTrackingConsent(trackingConsent)
    }

    public fun setConsent(consentProvider: ConsentProvider) {
        consentManager.setConsentProvider(consentProvider)
    }

    public companion object {
        private const val DEFAULT_TIMEOUT_MS = 5_000L
        /**
         * Unknown keys are skipped and relaxed JSON syntax is accepted, so extra fields in a
         * config do not fail decoding; shared by the default connection manager and cache.
         */
        private val json = Json { ignoreUnknownKeys = true; isLenient = true }

        @Suppress("MemberVisibilityCanBePrivate")
        public var INSTANCE: InitConfigHandler? = null
    }

}
