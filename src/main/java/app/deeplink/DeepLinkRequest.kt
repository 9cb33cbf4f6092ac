/*
 * Input to the resolver: target link, referrer and source, all optional.
 */
package app.deeplink

import android.net.Uri

class DeepLinkRequest(
    val targetUri: Uri? = null,
    val referrerUri: Uri? = null,
    val source: String? = null,
)
