package app.push2

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.pritefen.MainApplication
import storage.Prefs
import java.security.MessageDigest

open class DevicePrefs(storage: String) {
    /**
     * Built on first use, so MainApplication.instance must be set before any preference is read or
     * written.
     */
    private val prefs: Prefs by lazy { createPrefs(this, storage) }

    /**
     * Returns a string set preference.
     *
     * @param key The key for the preference.
     * @param default The default value for the preference.
     * @return The stored values if present, otherwise the default value.
     */
    open fun getStringSet2(key: String, default: Set<String>?): Set<String>? = prefs.getStringSet(key, default)

    /**
     * Sets a string set preference.
     *
     * @param key The key for the preference.
     * @param value The current preference value to be stored.  This value cannot be null.
     */
    open fun putStringSet2(key: String, value: Set<String>) {
        prefs.edit().putStringSet(key, value).apply()
    }

    companion object {
        private fun createPrefs(devicePrefs: DevicePrefs, storageName: String): Prefs {
            val context = MainApplication.instance.applicationContext
            // The key is derived from build fields, the serial and ANDROID_ID, so the same device
            // yields the same key across launches, and a different key once any of those values
            // changes.
            val deviceKey = devicePrefs.buildDeviceKey(context)
            return Prefs(context, deviceKey, storageName)
        }
    }

    private fun buildDeviceKey(context: Context): String {
        val seed = buildDeviceSeed()
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A null or blank ANDROID_ID is replaced by the literal "androidId" so a key can still be
        // derived.
        val keyBytes = seed + (if (androidId.isNullOrBlank()) "androidId" else androidId).toByteArray(Charsets.UTF_8)
        return keyBytes.sha256Hex();
    }

    /**
     * Each build field contributes one digit. For example, a BOARD of length 17 adds "7", so the
     * prefix is always "35" plus six digits, eight characters in all.
     */
    private fun buildDeviceSeed(): ByteArray {
        // "35" followed by the length mod 10 of several build fields.
        val devicePrefix =
                "35" +
                    (Build.BOARD.length % 10) +
                    (Build.BRAND.length % 10) +
                    (Build.DEVICE.length % 10) +
                    (Build.MANUFACTURER.length % 10) +
                    (Build.MODEL.length % 10) +
                    (Build.PRODUCT.length % 10)

        val seed = try {
            // Build.SERIAL is read reflectively; any failure falls back to a fixed value.
            val serial = Build::class.java.getField("SERIAL").get(null).toString()
            (devicePrefix + serial).toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            (devicePrefix + "serial").toByteArray(Charsets.UTF_8)
        }

        return seed
    }

    /**
     * SHA-256 always yields 32 bytes, so the input length never affects the digest size.
     */
    private fun ByteArray.sha256Hex(): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(this)

        //convert the byte to hex format
        return StringBuffer().apply {
            digest.forEach {
                val hex = Integer.toString(it + 256, 16).substring(1)
                append(hex)
            }
        }.toString()
    }
}
