package app.common

/**
 * Utility functions for URL handling of the news site.
 */

/**
 * Checks whether the given host is the news site's host, with or without `www.`.
 */
fun isNewsSiteHost(host: String?): Boolean =
    host == "news.example" || host == "www.news.example"
