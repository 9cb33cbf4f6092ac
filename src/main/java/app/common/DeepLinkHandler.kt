package app.common

import android.net.Uri
import com.pritefen.NavSection

/**
 * Implemented by the host activity (DeeplinkActivity): screens hand it links and sections to open.
 */
interface DeepLinkHandler {
    fun dispatchDeeplink(uri: Uri?, source: String? = null)

    fun navigate(section: NavSection, payload: HashMap<String, Any?>)
}
