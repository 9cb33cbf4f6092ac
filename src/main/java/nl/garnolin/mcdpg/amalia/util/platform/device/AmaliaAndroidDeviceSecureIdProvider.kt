/*
 * Reads the device's Android secure settings ID through the context's content resolver, fresh on
 * each access.
 */
package nl.garnolin.mcdpg.amalia.util.platform.device

import android.content.Context
import android.provider.Settings

internal class AmaliaAndroidDeviceSecureIdProvider(
    private val context: Context
) {

    @Suppress("HardwareIds")
    val secureId: String? get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
