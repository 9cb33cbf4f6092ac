/*
 * Gathers device facts used as ad targeting values: build data through BuildInfo, a screen density
 * bucket, the Android ID, the advertising id and limit-tracking flag, the network type, the
 * carrier and the device class. Most methods read fresh values from the given Context on each
 * call. Only the two advertising values are cached in fields, and only after a lookup succeeds.
 * getAdvertisingId calls isLimitAdTrackingEnabled first and returns an empty id when tracking is
 * limited or the lookup fails. Unknown or unavailable values come back as empty strings, not null.
 */
package ads.device

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

class DeviceInfo(
    private val advertisingInfo: AdvertisingIdProvider = ads.device.AdvertisingIdProvider,
    private val buildInfoProvider: BuildInfo = BuildInfo()
) {
    /**
     * A fixed platform name that does not depend on the build data.
     */
    val platform: String = "ANDROID"

    val manufacturer: String get() = buildInfoProvider.manufacturer

    val model: String get() = buildInfoProvider.model

    val osVersion: String get() = buildInfoProvider.osVersion

    private val userAgent: String = System.getProperty("http.agent") ?: ""

    /**
     * Holds the id once it is known, including an empty id cached because tracking was limited.
     * Failures leave it null, so the next call tries again.
     */
    private var cachedAdId: String? = null

    /**
     * Set only after a successful Play services lookup; null means the value is not yet known.
     */
    private var cachedLimitAdTracking: Boolean? = null

    fun getDensity(context: Context): String {
        val density = context.resources.displayMetrics.density
        // Buckets by lower bound and the first match wins: density 2.625 falls in xhdpi, 3.0 in
        // xxhdpi and 0.75 in ldpi.
        return when {
            density >= 4.0 -> "xxxhdpi"
            density >= 3.0 -> "xxhdpi"
            density >= 2.0 -> "xhdpi"
            density >= 1.5 -> "hdpi"
            density >= 1.0 -> "mdpi"
            else -> "ldpi"
        }
    }

    /**
     * A missing setting gives an empty string.
     */
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun isLimitAdTrackingEnabled(context: Context): Boolean {
        if (cachedLimitAdTracking != null) {
            return cachedLimitAdTracking!!
        }
        var result = true // assume tracking is limited until it is known
        try {
            result = advertisingInfo.isLimitAdTrackingEnabled(context)
            // The value is cached only on this line. A failed lookup therefore returns true
            // without caching it, and the next call tries again.
            cachedLimitAdTracking = result
        } catch (notAvailableException: GooglePlayServicesNotAvailableException) {
            Logger2.logWarning("Play services are not available. Could not get is limit ad tracking enabled.")
        } catch (repairableException: GooglePlayServicesRepairableException) {
            Logger2.logWarning("Play services are not installed/up-to-date/enabled. Could not get is limit ad tracking enabled.")
        } catch (e: Exception) {
            Logger2.logWarning("Something happened while trying to fetch is limit ad tracking enabled: ${e.message}")
        }
        return result
    }

    fun getAdvertisingId(context: Context): String {
        try {
            if (cachedAdId != null) {
                return cachedAdId!!
            }
            // isLimitAdTrackingEnabled catches its own errors, so the handlers below see only
            // failures from the id lookup itself.
            val token = if (!isLimitAdTrackingEnabled(context))
                // A null id from Play services becomes an empty string.
                advertisingInfo.getAdvertisingId(context) ?: ""
            else
                ""
            // The empty id for limited tracking is cached as well, so later calls skip both
            // lookups.
            cachedAdId = token
            return token
        } catch (notAvailableException: GooglePlayServicesNotAvailableException) {
            Logger2.logWarning("Play services are not available. Could not get the advertising id.")
        } catch (repairableException: GooglePlayServicesRepairableException) {
            Logger2.logWarning("Play services are not installed/up-to-date/enabled. Could not get the advertising id.")
        } catch (e: Exception) {
            Logger2.logWarning("Something happened while trying to fetch the advertising id: ${e.message}")
        }
        // Any failure returns an empty id without caching it.
        return ""
    }

    fun getConnectionType(context: Context): String {
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connManager.activeNetworkInfo
        // With no active network the type is null, which matches neither branch and falls through
        // to the unknown case.
        val type = networkInfo?.type
        if (type == ConnectivityManager.TYPE_WIFI) return "wifi"
        if (type == ConnectivityManager.TYPE_MOBILE) {
            // type is non-null here, so networkInfo cannot be null.
            return when (networkInfo!!.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS -> "gprs"
                TelephonyManager.NETWORK_TYPE_EDGE -> "edge"
                TelephonyManager.NETWORK_TYPE_UMTS -> "umts"
                TelephonyManager.NETWORK_TYPE_CDMA -> "cdma"
                TelephonyManager.NETWORK_TYPE_EVDO_0 -> "evdo_0"
                TelephonyManager.NETWORK_TYPE_EVDO_A -> "evdo_a"
                TelephonyManager.NETWORK_TYPE_1xRTT -> "1xrtt"
                TelephonyManager.NETWORK_TYPE_HSDPA -> "hsdpa"
                TelephonyManager.NETWORK_TYPE_HSUPA -> "hsupa"
                TelephonyManager.NETWORK_TYPE_HSPA -> "hspa"
                TelephonyManager.NETWORK_TYPE_IDEN -> "iden"
                TelephonyManager.NETWORK_TYPE_EVDO_B -> "evdo_b"
                TelephonyManager.NETWORK_TYPE_LTE -> "lte"
                TelephonyManager.NETWORK_TYPE_EHRPD -> "ehrpd"
                TelephonyManager.NETWORK_TYPE_HSPAP -> "hspap"
                else -> {
                    // Any mobile subtype not listed above gives an empty string after a debug log.
                    Logger2.logDebug("Unknown network type ${networkInfo.subtype}")
                    ""
                }
            }
        }
        // Reached when there is no network and for types other than wifi and mobile.
        Logger2.logDebug("Unknown connectivity type ${networkInfo?.type}")
        return ""
    }

    fun getCarrier(context: Context): String {
        // The as? cast gives null when there is no telephony service, which leads to an empty
        // carrier.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.networkOperatorName ?: ""
    }

    fun getDeviceType(context: Context): String =
        when {
            // The TV check runs before the size check, so a large TV screen still reports tv.
            isTv(context) -> "tv"
            isTabletSized(context) -> "tablet"
            else -> "phone"
        }

    /**
     * Only the television mode type counts; every other mode type returns false.
     */
    @SuppressLint("SwitchIntDef")
    private fun isTv(context: Context): Boolean =
        when ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType) {
            Configuration.UI_MODE_TYPE_TELEVISION -> true
            else -> false
        }

    /**
     * Uses the smallest screen width, so orientation has no effect: 600 dp reports tablet and 599
     * dp reports phone.
     */
    private fun isTabletSized(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600
}
