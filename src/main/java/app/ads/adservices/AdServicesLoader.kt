/*
 * Runs the supplied factory on the context and returns its result, or logs and returns null when
 * the adservices classes cannot be loaded.
 */
package app.ads.adservices

import android.content.Context
import android.util.Log

object AdServicesLoader {
    fun loadAdServices(context: Context, tag: String, manager: (Context) -> Any?): Any? {
        return try {
            manager(context)
        } catch(e: NoClassDefFoundError) {
            val versionSDK = AdServicesVersion.versionS()
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=${versionSDK}")
            null
        }
    }
}
