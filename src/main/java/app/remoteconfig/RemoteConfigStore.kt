/*
 * Wraps a lazily obtained Firebase Remote Config instance and reads feature flags and values from
 * it, falling back to caller-supplied defaults when the remote value is empty or zero.
 * configureAndFetch starts a fetch without waiting for it, while fetchConfig suspends until
 * initialization finishes.
 */
package app.remoteconfig

import app.text.isEnabled
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlin.coroutines.suspendCoroutine

object RemoteConfigStore : FeatureToggleSupport {
    /**
     * The instance is obtained on first access, not when the object loads.
     */
    private val configLazy: Lazy<FirebaseRemoteConfig> = lazy {
        FirebaseRemoteConfig.getInstance()
    }

    private val config: FirebaseRemoteConfig
        get() = configLazy.value

    private val cache = mutableMapOf<String, Any>()


    fun configureAndFetch() {
        val configSettings = remoteConfigSettings {
            // Zero lets every fetch bypass the client-side cache.
            minimumFetchIntervalInSeconds = 0
            fetchTimeoutInSeconds = 120
        }
        config.setConfigSettingsAsync(configSettings)
        config.fetchAndActivate()
    }

    /**
     * Resumes with the initialization task's success flag rather than throwing on failure.
     */
    suspend fun fetchConfig() =
        suspendCoroutine<Boolean> { continuation ->
            config.ensureInitialized().apply {
                addOnCompleteListener {
                    continuation.resumeWith(Result.success(it.isSuccessful))
                }.addOnCanceledListener {
                    continuation.resumeWith(Result.success(false))
                }
            }
        }


    override fun getBoolean(
        key: String,
        staticValue: String
    ): Boolean {
        val value = config.getString(key)
        // An empty remote value means "not set", so the bundled value decides
        return if (value.isEmpty()) staticValue.isEnabled() else value.isEnabled()
    }

    /**
     * A remote value that really is zero cannot be told apart from a missing one, so it also
     * yields defaultValue.
     */
    override fun getLong2(key: String, defaultValue: Long): Long {
        val value = config.getLong(key)
        // Zero is what Remote Config returns for a missing key
        return if (value == 0L) defaultValue else value
    }

    @JvmStatic
    fun getStringOrDefault(key: String, defaultValue: String): String {
        val value = config.getString(key)
        return if (value.isEmpty()) defaultValue else value
    }

}
