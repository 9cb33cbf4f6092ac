/*
 * Declares the app services a home-screen widget calls: its theme and logo resources, opening an
 * article, relative-time formatting, the base URL and event tracking.
 */
package widget

/**
 * What a home-screen widget asks of the app it runs in; the application class implements it.
 */
interface AppWidgetModuleInterface {
    fun getThemeResId(): Int

    /** The logo drawable shown in the widget header. */
    fun imageResource(): Int

    fun openArticleInBrowser(s: String?)

    fun formatRelativeTime(time: String): String

    fun getBaseUrl(): String

    fun trackEvent(key: String, value: String)
}
