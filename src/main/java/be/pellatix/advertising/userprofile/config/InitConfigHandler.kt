/*
 * Chooses an init configuration and builds the user profile SDK from it. Construction launches IO
 * work that may first clear the cache. With the SHIPPED option it then builds the SDK at once from
 * the shipped config. Otherwise it waits for the process's first start, fetches the remote config
 * with a timeout, caches it and then builds the SDK. Without SHIPPED, the config used is the
 * fetched one, else the cached one, else the shipped one.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.advertising.userprofile.UserProfileSDK
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class InitConfigHandler internal constructor(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val onEvent: OnEventCallBack? = null,
    private val initialisationOptions: List<InitialisationOption>,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    internal val dispatchers: Dispatchers = Dispatchers,
    internal val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val userProfileSDKFactory: UserProfileSDK.Factory = UserProfileSDK.Factory,
    internal val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
) {

    /**
     * Written only by fetchConfig, and null when the fetch timed out or returned nothing.
     */
    private var fetchedInitConfig: InitConfig? = null

    private val shippedInitConfig: InitConfig? by lazy {
        initConfigCache.readShippedConfig()
    }

    private val cachedInitConfig: InitConfig? by lazy {
        initConfigCache.readFromCache()
    }

    /**
     * Lazy, so the choice is made on first access and never revisited; a fetch that completes
     * after that access does not change it.
     */
    private val usedInitConfig by lazy {
        when (this.initialisationOptions.contains(InitialisationOption.SHIPPED)) {
            true -> {
                shippedInitConfig
            }

            false -> {
                fetchedInitConfig ?: cachedInitConfig ?: shippedInitConfig
            }
        }
    }

    val userProfileSDK: UserProfileSDK by lazy {
        userProfileSDKFactory.create(
            context,
            userProfileConfigs(usedInitConfig),
            onEvent
        )
    }

    init {
        this.scope.launch(dispatchers.io) {
            if (this@InitConfigHandler.initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                this@InitConfigHandler.initConfigCache.clearCache(context)
            }

            // Reading the lazy property is what creates the SDK, so this callback only forces that
            // first access.
            val callback: () -> Unit = { userProfileSDK }
            when (this@InitConfigHandler.initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                true -> callback()
                false -> registerOnStartApp(callback)
            }
        }

        // Each newly constructed handler replaces the previous one here, while its launched work
        // runs on independently.
        INSTANCE = this
    }

    internal suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        val request = scope.async(dispatchers.io) {
            initConfigConnectionManager.fetchConfig(context, platform, environment)
        }
        // On timeout this gives null, so nothing is cached and the SDK falls back to the cached or
        // shipped config; onConfigFetched still runs either way.
        val model = withTimeoutOrNull(initConfigTimeout) {
            request.await()
        }
        fetchedInitConfig = model?.initConfig

        model?.let { initConfigCache.putInCache(context, it) }
        onConfigFetched()
    }

    private fun registerOnStartApp(callback: () -> Unit) {
        this.scope.launch(dispatchers.main) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // The observer removes itself, so the fetch happens only on the first start
                    // event.
                    processLifecycle.removeObserver(this)
                    this@InitConfigHandler.scope.launch(dispatchers.io) { fetchConfig(callback) }
                }
            })
        }
    }

    private fun userProfileConfigs(initConfig: InitConfig?): List<UserProfileConfig> {
        val ret: MutableList<UserProfileConfig> = mutableListOf()
        // A null config or one without inHouseData gives an empty list whatever the flag says, as
        // does a disabled flag.
        if (featureFlagFactory.create(initConfig).inHouseDataEnabled) {
            initConfig?.inHouseData?.let {
                ret.add(
                    UserProfileConfig.InHouseData(
                        environment = environment.name,
                        apiKey = it.dmoiApiKey,
                        rotatingFrequencyInDays = it.rdmoiRotatingFrequencyInDays,
                    )
                )
            }
        }

        return ret
    }

    companion object {
        private const val DEFAULT_TIMEOUT_MS = 5000L

        lateinit var INSTANCE: InitConfigHandler
    }
}
