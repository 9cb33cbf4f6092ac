/*
 * Provides the widget module with app-specific values and callbacks: the theme, the widget logo,
 * the mobile API base address, relative-time text and event tracking. A tapped article builds a
 * view intent with a URL, but the intent targets ConsentPrivacyActivity rather than an outside
 * browser.
 */
package com.pritefen

import app.analytics2.Analytics2
import android.app.Application
import android.content.Intent
import android.net.Uri
import formatting.RelativeTimeFormatter
import widget.AppWidgetModuleInterface

abstract class BaseApplication : Application(), AppWidgetModuleInterface {

    // A function, not a property: it also overrides ContextWrapper.getThemeResId().
    override fun getThemeResId(): Int = R.style.Theme_App_LightTheme

    override fun imageResource(): Int = R.drawable.widget_logo

    override fun openArticleInBrowser(s: String?) {
        // A non-null id s is appended after "/article/~a". A null id falls back to the fixed
        // detail page. Both forms end with the same widget context query.
        val url = "https://www.news.example" + (if (s != null) "/article/~a$s" else "/detail/net-binnen") + "?context=widget"
        val intent = Intent(applicationContext, ConsentPrivacyActivity::class.java)
        // The activity is started from the Application context, which has no activity task, so the
        // new-task flag is needed.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun formatRelativeTime(time: String): String {
        // A null result from the formatter becomes an empty string, so widget callers never
        // receive null.
        return RelativeTimeFormatter().format(time) ?: ""
    }

    override fun getBaseUrl(): String {
        return "https://mobileapi.news.example/mobile/"
    }

    override fun trackEvent(key: String, value: String) {
        // The event name is also the only key of its one-entry parameter map.
        Analytics2.sendEvent(key, hashMapOf(key to value))
    }
}
