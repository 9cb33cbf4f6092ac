/*
 * Builds the init-config request from SDK version, app version and device details, plus a
 * per-install fraction kept in cache preferences. The fraction is drawn at random once, rounded to
 * four decimals and stored, so later requests reuse it. Providers and cache are default parameters
 * and can be swapped.
 */
package advertising.config

import ads.config.AppVersion
import ads.device.DeviceInfo

import app.cache2.CachePrefs

import app.device.SdkVersionProvider

import android.content.Context

import be.pellatix.advertising.banner.config.InitConfigRequest

import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.random.Random

internal object InitConfigRequestFactory {

    internal fun createInitConfigRequest(
        context: Context,
        device: DeviceInfo,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersion = AppVersion,
        cacheManager: CachePrefs = CachePrefs(context),
    ): InitConfigRequest = InitConfigRequest(
        sdkVersionProvider.version(),
        appVersionProvider.getVersionName(context),
        device.osVersion,
        device.platform,
        device.getDeviceType(context),
        device.model,
        cacheManager.roundedConfigFraction(),
    )

    // Reuses the stored fraction, or draws a new random one and stores it.
    private fun CachePrefs.roundedConfigFraction(decimals: Int = 4): Double {
        // The value is stored as a Float, so it is rounded again here to drop float widening
        // noise.
        val existing = getCachedFloat(ADVERTISING_CONFIG_FRACTION_KEY)
        return if (existing != null) {
            existing.toDouble().round(decimals)
        } else {
            Random.nextDouble()
                .round(decimals)
                .also { putCachedFloat(ADVERTISING_CONFIG_FRACTION_KEY, it.toFloat()) }
        }
    }
}

/**
 * Scales up, rounds to the nearest long, then scales back: 0.123456 with 4 decimals gives 1234.56,
 * rounded to 1235, then 0.1235.
 */
private fun Double.round(decimals: Int): Double = (this * 10.0.pow(decimals)).roundToLong() / 10.0.pow(decimals)

private const val ADVERTISING_CONFIG_FRACTION_KEY = "advertising_config_fraction"
