/*
 * Matches a host, ignoring case, against the app's domains and their subdomains.
 */
package common

/** The web hosts whose links the app opens itself (the news site and its API hosts). */
object HostUtils {
    private val APP_DOMAINS = listOf("news.example", "newsapp.example")

    fun isAppHost(host: String?): Boolean {
        // Null gives false; othernews.example fails, because the suffix must follow a dot.
        val normalized = host?.lowercase() ?: return false
        return APP_DOMAINS.any { normalized == it || normalized.endsWith(".$it") }
    }
}
