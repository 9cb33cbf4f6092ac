/*
 * Lets screens hand navigation to the host. Every link helper ends in dispatchDeeplink, and
 * openTeaser and openUrl pass their path or title as its source. navigate selects a section and
 * carries a payload.
 */
package app.common

import android.net.Uri
import com.pritefen.NavSection

/**
 * Implemented by the host activity (DeeplinkActivity): screens hand it links and sections to open.
 */
interface DeepLinkHandler {
    fun dispatchDeeplink(uri: Uri?, source: String? = null)

    fun navigate(section: NavSection, payload: HashMap<String, Any?>)

    /** A link of a feed (banner, teaser button, menu item) goes the way of any deep link. */
    fun open(uri: Uri) = dispatchDeeplink(uri)

    fun openTeaser(uri: Uri, path: String?) = dispatchDeeplink(uri, path)

    fun openUrl(uri: Uri, title: String?) = dispatchDeeplink(uri, title)
}
