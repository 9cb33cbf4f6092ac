/*
 * Wraps the host-provided FirebaseCrashlytics for the SDK: messages and key names get a tag
 * prefix, null values become "[null]", and every call silently does nothing when no instance is
 * available. setup writes each registered key's default value, computed against the Amalia Koin
 * context.
 */
package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaCrashlytics(
    private val registry: AmaliaCrashlyticsCustomKeyRegistry,
    private val module: AmaliaMonitoringModule,
) {

    /**
     * Re-read through the module on each access, so no instance is held here.
     */
    private val crashlytics: FirebaseCrashlytics?
        get() = module.crashlytics()

    private fun withCrashlytics(block: FirebaseCrashlytics.() -> Unit) { crashlytics?.run(block) }

    fun log(message: String?, tag: String = TAG) {
        withCrashlytics {
            log("[$tag] ${message ?: NULL_VALUE}")
        }
    }

    fun recordException(throwable: Throwable) {
        withCrashlytics {
            recordException(throwable)
        }
        // This three-argument call goes to the imported logging helper rather than the member log,
        // so it runs even when Crashlytics is absent.
        log(
            "AmaliaCrashlytics",
            "Recorded exception in crashlytics. Instance available: ${this.crashlytics != null}",
            throwable = throwable,
        )
    }

    fun <T> setCustomKey(key: AmaliaCrashlyticsKey<T>, value: T, tag: String = TAG) {
        withCrashlytics {
            setCustomKey(
                "[$tag] ${key::class.java.simpleName}",
                value?.toString() ?: NULL_VALUE,
            )
        }
    }

    fun setup() {
        registry.getAllKeys().forEach {
            setDefaultKey(it)
        }
    }

    private fun <T> setDefaultKey(key: AmaliaCrashlyticsKey<T>) {
        // The producer runs with the AmaliaKoinContext instance as its receiver.
        setCustomKey(key, key.defaultValueProducer(AmaliaKoinContext.getInstance()))
    }

    companion object {
        private const val TAG = "Amalia SDK"
        private const val NULL_VALUE = "[null]"
    }
}
