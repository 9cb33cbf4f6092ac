/*
 * One suspending call returns every targeting pair, with keys and values both as strings.
 */
package app.ads.banner2

/**
 * Supplies the targeting key/values the app adds to every ad request (dark mode, page view id,
 * consents, region).
 */
interface ClientTargetingSource {
    suspend fun getTargetingParameters(): Map<String, String>
}
