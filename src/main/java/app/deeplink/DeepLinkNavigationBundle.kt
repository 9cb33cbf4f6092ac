package app.deeplink

import android.net.Uri
import com.pritefen.NavSection

/**
 * Platform-agnostic representation of what we must do after resolving + processing a deep link.
 *
 * - Special cases: [worldIndex] is [NavSection.NO_CHANGES_NEEDED] and [action] is a type like
 *   `HANDLE_LOGIN`, `HANDLE_MAILTO_NATIVELY`, `HANDLE_EXTERNAL_DOMAIN`, etc.
 */
data class DeepLinkNavigationBundle(
    val worldIndex: NavSection,
    val action: String,
    val payload: HashMap<String, Any?>
) {
    /**
     * Payload values are cast, not converted, so a non-String value under a known key throws
     * ClassCastException; a missing key gives null.
     */
    val videoId: String?
        get() = payload["videoId"] as String?

    val dossierId: String?
        get() = payload["dossierId"] as String?

    val deeplinkUrl: String?
        get() = payload["deeplink_url"] as String?

    val deeplinkUri: Uri
        get() = deeplinkUrl?.let(Uri::parse) ?: Uri.EMPTY

    val articleId: String?
        get() = payload["article_id"] as String?

    val sectionKey: String?
        get() = payload["section_key"] as String?

    val sectionTitle: String?
        get() = payload["section_title"] as String?

    val podcastPlayerId: String?
        get() = payload["podcastPlayerId"] as String?
}
