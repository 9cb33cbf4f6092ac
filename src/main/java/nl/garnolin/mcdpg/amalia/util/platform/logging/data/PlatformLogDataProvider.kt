/*
 * Reads host-app and device details from a Context for diagnostic logs and gives "unknown" when a
 * lookup fails. Package and version values are read once at construction, while locale and network
 * type are read again on each call.
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging.data

import android.content.Context
import android.net.ConnectivityManager

class PlatformLogDataProvider(
    private val context: Context,
) {

    val packageName: String = context.packageName

    /**
     * Falls back to UNKNOWN if the package info lookup throws or the version name is null.
     */
    val versionName: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0)?.versionName ?: UNKNOWN
    } catch (e: Exception) {
        UNKNOWN
    }

    val versionCode: String = try {
        // Any exception from the lookup gives UNKNOWN instead of a number.
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
    } catch (e: Exception) {
        UNKNOWN
    }

    fun getLocale(): String {
        return context.resources.configuration.locale.toString()
    }

    fun getNetworkType(): String {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.getActiveNetworkInfo()

            // Only a connected active network counts: wifi gives "wifi", mobile gives "cellular",
            // and any other type, no network or an exception gives UNKNOWN.
            if (activeNetwork != null && activeNetwork.isConnected) {
                return when (activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> "wifi"
                    ConnectivityManager.TYPE_MOBILE -> "cellular"
                    else -> UNKNOWN
                }
            }
            return UNKNOWN
        } catch (e: Exception) {
            return UNKNOWN
        }
    }

    private companion object {
        private const val UNKNOWN = "unknown"
    }
}
