/*
 * Holds the fixed set of crash keys whose defaults AmaliaCrashlytics.setup writes; each
 * constructor parameter defaults to its key object.
 */
package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

internal class AmaliaCrashlyticsCustomKeyRegistry(
    version: AmaliaCrashlyticsKey.Version = AmaliaCrashlyticsKey.Version,
    isMediaBrowserInit: AmaliaCrashlyticsKey.IsMediaBrowserInit = AmaliaCrashlyticsKey.IsMediaBrowserInit,
    isMediaBrowserCreated: AmaliaCrashlyticsKey.IsMediaBrowserCreated = AmaliaCrashlyticsKey.IsMediaBrowserCreated,
) {

    fun getAllKeys() = allKeys

    /**
     * CarConnectionState is not listed, so setup never writes its default.
     */
    private val allKeys: List<AmaliaCrashlyticsKey<*>> = listOf(
        version,
        isMediaBrowserCreated,
        isMediaBrowserInit,
    )
}
