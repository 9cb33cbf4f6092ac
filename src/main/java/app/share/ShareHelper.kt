/*
 * Logs a share click, then hands a title and link to a fixed social app package through a
 * plain-text send intent. share tracks the lowercase type name and the link's last path segment
 * before picking the package for each ShareType. If the app cannot take the intent, its store
 * details page is opened instead; if that also fails, the share is dropped silently.
 */
package app.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics2.Analytics2
import app.article.components.ShareType

object ShareHelper {
    fun share(context: Context, type: ShareType, title: String, contentUrl: String) {
        // Tracking runs first, so a click is logged even when neither the app nor the store page
        // opens.
        trackShare(type.name.lowercase(), contentUrl)
        when (type) {
            ShareType.FACEBOOK -> shareToApp(
                context,
                "com.facebook.katana",
                title, contentUrl
            ) // for facebook app
            ShareType.X -> shareToApp(context, "com.twitter.android", title, contentUrl)
            ShareType.WHATSAPP -> shareToApp(context, "com.whatsapp", title, contentUrl)
        }
    }


    /** Last path segment of the link, ignoring trailing slashes */
    private fun normalizePath(path: String): String {
        return path.trimEnd('/')
            .substringAfterLast('/')
    }

    private fun shareToApp(context: Context, url: String, title: String, link: String) {
        try {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, "$title \n \n $link")
                putExtra(Intent.EXTRA_TITLE, title)
                // Pinning the package makes startActivity throw ActivityNotFoundException when the
                // app is absent, which triggers the store fallback.
                `package` = url
            }
            context.startActivity(sendIntent)
        } catch (ex: ActivityNotFoundException) {
            // App not installed: open its store page instead
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$url")
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (storeEx: ActivityNotFoundException) {
                // Nothing on the device can open the store page either
            }
        }
    }

    fun trackShare(platform: String, link: String) {
        val props = mapOf(
            "social" to platform,
            "social_screen_name" to normalizePath(link)
        )
        Analytics2.logEvent("share_click", props)
    }

}
