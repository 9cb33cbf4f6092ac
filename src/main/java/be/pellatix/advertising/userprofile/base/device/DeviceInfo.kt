/*
 * Gathers identifiers and descriptive values for the device: the advertising ID, the App Set ID,
 * the Android ID, and the type, manufacturer, model and OS version passed through from
 * DeviceHelper. The advertising ID lookup turns any exception, or limited ad tracking, into an
 * empty string. appSetId suspends until the Play services task reports an outcome and yields an
 * empty string on cancellation or failure.
 */
package be.pellatix.advertising.userprofile.base.device

import android.content.Context
import android.provider.Settings
import be.pellatix.advertising.userprofile.base.Logger
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class DeviceInfo(
    private val advertisingInfo: AdvertisingInfo = AdvertisingInfo(),
    private val appSetIdClientProvider: AppSetIdClientProvider = AppSetIdClientProvider(),
    private val deviceHelper: DeviceHelper = DeviceHelper(),
) {

    /**
     * Read once at construction; DeviceHelper always returns "ANDROID".
     */
    val os: String = deviceHelper.os()
    /**
     * Null means not yet read; after the first read, later calls return that first value even if
     * advertisingInfo is fetched again.
     */
    private var cachedLimitAdTrackingEnabled: Boolean? = null

    private fun isLimitAdTrackingEnabled(): Boolean {
        if (cachedLimitAdTrackingEnabled != null) {
            return cachedLimitAdTrackingEnabled!!
        }
        cachedLimitAdTrackingEnabled = advertisingInfo.isLimitAdTrackingEnabled
        return cachedLimitAdTrackingEnabled!!
    }

    fun advertisingId(context: Context): String {
        return try {
            advertisingInfo.fetch(context)
            // fetch runs before the flag is read, so the first cached value comes from Play
            // services rather than the default true; when tracking is limited, the ID is withheld
            // as "".
            if (isLimitAdTrackingEnabled()) return ""
            advertisingInfo.advertisingId ?: ""
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.w("Play services are not available. Could not get the advertising id.")
            ""
        } catch (e: GooglePlayServicesRepairableException) {
            Logger.w("Play services are not installed/up-to-date/enabled. Could not get the advertising id.")
            ""
        } catch (e: Exception) {
            Logger.w("Something happened while trying to fetch the advertising id: ${e.message}")
            ""
        }
    }

    suspend fun appSetId(context: Context): String {
        val client: AppSetIdClient = appSetIdClientProvider.provide(context)
        val task: Task<AppSetIdInfo> = client.appSetIdInfo

        // The coroutine resumes with the ID on success and with "" on cancellation or failure;
        // there is no timeout, so the caller waits until the task completes.
        return suspendCoroutine { cont ->
            task.addOnSuccessListener { info: AppSetIdInfo ->
                cont.resume(info.id)
            }

            task.addOnCanceledListener {
                cont.resume("")
            }

            task.addOnFailureListener {
                cont.resume("")
            }
        }
    }

    fun deviceId(context: Context): String {
        // getString is typed as nullable here, and a null result becomes "".
        val androidId: String? =
            Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        return androidId ?: ""
    }

    fun type(context: Context): String {
        return deviceHelper.type(context)
    }

    fun getManufacturer(): String {
        return deviceHelper.manufacturer()
    }

    fun getModel(): String {
        return deviceHelper.model()
    }

    fun getSystemVersion(): String {
        return deviceHelper.systemVersion()
    }
}
