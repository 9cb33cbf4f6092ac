/*
 * Picks an active ad init config from three sources: one shipped with the app, one read from a
 * local cache and one fetched remotely, then runs SDK setup with it. Assigning any source reruns
 * the selection. The selection prefers fetched, then cached, then shipped, unless the SHIPPED
 * option pins the shipped one. Construction launches a main-dispatcher coroutine that loads the
 * shipped and cached configs. It then either runs setup at once, or waits for the process to start
 * and attempts a fetch before running it. Setup wires header bidding, logging, tracking, fonts and
 * SDK initialisation, then calls onInitialised.
 */
package be.pellatix.advertising.banner.config

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import bannerconfig.BannerConfig
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import advertising.config.ApiEnvironment
import be.pellatix.tracking.config.InitConfigType as ConfigSource
import be.pellatix.tracking.config.InitialisationOption
import app.consent2.AdConsentChecker
import app.privacy.ConsentManager2
import ads.device.Logger2
import dispatchers.DispatcherProvider
import app.ads.AdEventConfig
import ads.banner.autofill.FontHelper
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import perf.TrackingCallback
import perf.TrackingEvents2
import perf.TrackingListener
import ads.tracking.AdEventTracker

/** Loads the shipped, cached and fetched init configs, applies the one in use and initialises the SDKs. */
internal class AdInitializer(
    private val context: Application,
    private val platform: Platform,
    private val environment: ApiEnvironment,
    private val initialisationOptions: List<InitialisationOption>,
    private val consentStore: ConsentManager2?,
    private val onInitialised: (() -> Unit)? = null,
    private val trackingCallback: TrackingCallback? = null,
    private val adEventCallback: AdEventCallback? = null,
    timeout: Long = 5000L,
    private val initConfigConnectionManager: InitConfigRepository = InitConfigRepository.create(timeout, json),
    private val dispatchers: DispatcherProvider = DispatcherProvider,
    private val scope: CoroutineScope = MainScope(),
    private val headerBiddingWarmUp: HeaderBiddingRunner = HeaderBiddingRunner(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, json),
    private val featureFlagFactory: FeatureFlags.Companion = FeatureFlags,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val performanceTracker: TrackingListener = TrackingListener(trackingCallback),
    private val trackingEventsManager: AdEventTracker = AdEventTracker(adEventCallback),
    private val fontHelper: FontHelper = FontHelper.Default,
    private val sdksInitializer: SdksInitializer = SdksInitializer(),
    private val consentsManager: AdConsentChecker = AdConsentChecker(),
) {
    /**
     * The constructor's default repository and cache both take this instance, so it must be
     * reachable from parameter defaults.
     */
    companion object {
        @OptIn(ExperimentalSerializationApi::class)
        private val json: Json = Json {
            encodeDefaults = true
            // Unknown keys are skipped and, with coerceInputValues, a null or unknown enum value
            // for a non-null field that has a default falls back to that default instead of
            // failing.
            ignoreUnknownKeys = true
            useAlternativeNames = false
            isLenient = true
            coerceInputValues = true
            serializersModule = SerializersModule {
                polymorphic(NativeAdModel::class) {
                    // A NativeAdModel whose type discriminator is unknown or absent is decoded as
                    // NativeAdModel.Default rather than throwing.
                    defaultDeserializer { NativeAdModel.Default.serializer() }
                }
            }
        }
    }

    /**
     * Every assignment, null included, reruns selectActiveConfig. After the shipped and cached
     * loads, for example, usedInitConfig holds the cached config until a fetch succeeds.
     */
    private var shippedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = selectActiveConfig()
    }

    private var cachedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = selectActiveConfig()
    }

    private var fetchedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = selectActiveConfig()
    }

    /**
     * Before bannerConfig is first read, the value is only stored and later handed to the
     * BannerConfig constructor. After that, each non-null config is pushed through update, and
     * null leaves BannerConfig untouched.
     */
    private var usedInitConfig: InitConfig? by Delegates.observable(null) { _, _, newConfig ->
        if (bannerConfigLazy.isInitialized() && newConfig != null) {
            bannerConfig.update(newConfig)
        }
    }

    /**
     * Written only inside selectActiveConfig; stays null until the first selection, which happens
     * when the shipped config is assigned.
     */
    private val configState = MutableStateFlow<ConfigSource?>(null)

    private val publicConfigState: StateFlow<ConfigSource?> = configState.asStateFlow()

    /**
     * Held as a separate Lazy so the usedInitConfig observer can test isInitialized without
     * forcing BannerConfig to be created.
     */
    private val bannerConfigLazy = lazy {
        BannerConfig(
            initConfig = usedInitConfig,
            initialisationOptions = initialisationOptions,
            consentStore = consentStore,
            featureFlagFactory = featureFlagFactory,
            performanceTracker = performanceTracker,
            trackingEventsManager = trackingEventsManager,
            sdksInitializer = sdksInitializer,
            consentsManager = consentsManager,
        )
    }
    val bannerConfig: BannerConfig by bannerConfigLazy

    init {
        performanceTracker.track(TrackingEvents2.InitStarted())
        // All config assignments and setup steps start on the main dispatcher, so selection and
        // the observers run on one thread.
        scope.launch(dispatchers.main()) {
            // Loaded first so a selection exists even when the cache is empty or cleared.
            shippedInitConfig = initConfigCache.readDefaultConfig()
            if (!initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                cachedInitConfig = initConfigCache.readCache()
            } else {
                // With CLEAR_CACHE, cachedInitConfig stays null, so selection falls from a fetched
                // config straight to the shipped one.
                initConfigCache.clearCache(context)
            }
            // Reads usedInitConfig when called, not when defined. It therefore sees a fetched
            // config if run after fetchConfig, or the cached or shipped one otherwise. Every step
            // accepts a null config, but SDK initialisation and onInitialised happen only when one
            // is present.
            val onStarted: () -> Unit = {
                performanceTracker.track(TrackingEvents2.ConfigStarted())
                performanceTracker.track(TrackingEvents2.ConfigReady())
                headerBiddingWarmUp.runSideEffects(context, usedInitConfig?.criteo)
                performanceTracker.track(TrackingEvents2.HeaderBiddingDone())
                Logger2.setDebugEnabled(usedInitConfig?.debug ?: false)
                performanceTracker.setLogEvents(usedInitConfig?.performance?.logEvents)
                trackingEventsManager.startForwarding(
                    usedInitConfig?.tracking?.enabledEvents?.let { AdEventConfig(it) },
                )
                fontHelper.setFontsLocation(usedInitConfig?.styling?.fontsLocationAndroid)
                performanceTracker.track(TrackingEvents2.StylingApplied())
                usedInitConfig?.let { config ->
                    scope.launch(dispatchers.main()) {
                        // The SDKs are initialised within this launched coroutine's scope
                        sdksInitializer.initialise(context, config, this)
                        // After initialise returns, SdksReady tracking and the onInitialised
                        // callback run on the IO dispatcher, not the main thread.
                        withContext(dispatchers.io()) {
                            performanceTracker.track(TrackingEvents2.SdksReady())
                            onInitialised?.invoke()
                        }
                    }
                }
            }
            // With SHIPPED, no fetch is attempted and setup runs immediately with the shipped
            // config.
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                onStarted()
            } else {
                // Otherwise setup waits until the process is started and a fetch attempt has
                // finished, whatever its result.
                runWhenStarted(onStarted)
            }
        }
    }

    /**
     * Returns the configuration to use and records its source in [configState].
     */
    private fun selectActiveConfig(): InitConfig? {
        // The SHIPPED option always selects the shipped config
        if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
            configState.update { ConfigSource.SHIPPED }
            return shippedInitConfig
        }
        // Prefer the fetched config; if unavailable, fall back to cached data, then the shipped config
        return when {
            // For example, a failed fetch with a cached config present yields CACHED and returns
            // the cached config.
            fetchedInitConfig != null -> {
                configState.update { ConfigSource.REMOTE }
                fetchedInitConfig
            }

            cachedInitConfig != null -> {
                configState.update { ConfigSource.CACHED }
                cachedInitConfig
            }

            else -> {
                configState.update { ConfigSource.SHIPPED }
                shippedInitConfig
            }
        }
    }

    /**
     * The observer is added on the main thread, where the process lifecycle takes observers. If the process is already started, addObserver
     * delivers onStart straight away, so the fetch also runs on first launch and not only after a
     * later return to the foreground.
     */
    private suspend fun runWhenStarted(action: () -> Unit) = withContext(dispatchers.main()) {
        processLifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removing the observer on its first onStart makes the fetch run at most once
                    // per initializer, not on every return to the foreground.
                    processLifecycle.removeObserver(this)
                    scope.launch(dispatchers.main()) {
                        fetchConfig(action)
                    }
                }
            },
        )
    }

    private suspend fun fetchConfig(onDone: () -> Unit) {
        // A non-null response is written to the cache before being applied, so a later launch can
        // pick it up as cachedInitConfig.
        initConfigConnectionManager
            .fetchConfig(context, platform, environment)
            ?.also { response ->
                initConfigCache.writeCache(context, response)
            }.also { response ->
                // Could be null when no config was fetched
                fetchedInitConfig = response?.initConfig
                // Called even when the fetch returned null, so setup still proceeds with the
                // cached or shipped config.
                onDone()
            }
    }

    /**
     * Forwards to the consent checker that is also handed to BannerConfig, so the provider takes
     * effect there too.
     */
    fun setConsentProvider(consentProvider: ConsentProvider) {
        consentsManager.setConsentProvider(consentProvider)
    }
}
