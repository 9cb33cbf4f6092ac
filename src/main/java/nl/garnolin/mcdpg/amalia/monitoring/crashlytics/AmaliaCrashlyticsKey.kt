/*
 * Defines the crash keys as singleton objects, each carrying a producer of its default value that
 * runs with the Amalia Koin context as receiver; each object's class name becomes the Crashlytics
 * key name.
 */
package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

sealed class AmaliaCrashlyticsKey<T>(
    val defaultValueProducer: AmaliaKoinContext.() -> T,
) {

    /**
     * None of these producers reads its receiver; each returns a constant.
     */
    object Version : AmaliaCrashlyticsKey<String>({
        "2025.12.0 (20251200)"
    })

    object CarConnectionState : AmaliaCrashlyticsKey<String>({
        NONE
    })

    object IsMediaBrowserInit : AmaliaCrashlyticsKey<Boolean>({
        false
    })

    object IsMediaBrowserCreated : AmaliaCrashlyticsKey<Boolean>({
        false
    })

    companion object {
        private const val NONE = "[None]"
    }
}
