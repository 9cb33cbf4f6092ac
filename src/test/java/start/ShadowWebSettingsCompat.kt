/*
 * Robolectric shadow that replaces two static methods of WebSettingsCompat with a lookup in a map
 * keyed by the settings object.
 */
package start

import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import java.util.WeakHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the WebView package's support of algorithmic darkening, which androidx.webkit's setter asks
 * the installed WebView for: Robolectric has no WebView package, so the setter threw although the SDK's
 * framework has the feature. The value is kept for each WebView's settings, as a WebView keeps it
 * (disallowed until set). Registered for every test in robolectric.properties.
 */
@Implements(value = WebSettingsCompat::class, isInAndroidSdk = false)
object ShadowWebSettingsCompat {
    /**
     * Weak keys let a WebView's settings be collected once nothing else holds them, so the map
     * keeps no test's WebViews alive.
     */
    private val allowed = WeakHashMap<WebSettings, Boolean>()

    @JvmStatic
    @Implementation
    fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) {
        allowed[settings] = allow
    }

    @JvmStatic
    @Implementation
    fun isAlgorithmicDarkeningAllowed(settings: WebSettings): Boolean = allowed[settings] ?: false
}
