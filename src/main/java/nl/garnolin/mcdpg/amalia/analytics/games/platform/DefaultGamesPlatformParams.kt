/*
 * Holds the shared defaults put on every games-platform event and flattens them into a map,
 * leaving account_id out when it is null.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

internal data class DefaultGamesPlatformParams(
    val accountId: String?,
    val appVersion: String,
    val isLoggedIn: Boolean,
) {
    fun toDict(): MutableMap<String, Any> {
        val out = mutableMapOf<String, Any>()
        out["yaml_version"] = "0.26.0"
        accountId?.let { out["account_id"] = it }
        out["app_version"] = appVersion
        out["logged_in"] = if (isLoggedIn) "true" else "false"
        return out
    }
}
