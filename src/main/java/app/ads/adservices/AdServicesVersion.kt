package app.ads.adservices

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Version of the AdServices extension on this device, logged when the adservices code is missing.
 */
object AdServicesVersion {
    /** The S extension level (0 before Android 11, where SdkExtensions does not exist). */
    fun versionS(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) else 0
}
