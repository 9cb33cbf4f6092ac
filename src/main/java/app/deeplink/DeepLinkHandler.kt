package app.deeplink

import android.content.Context
import android.net.Uri
import app.analytics2.Analytics2
import app.analytics2.CampaignTracker
import app.common.isNewsSiteHost
import com.pritefen.NavSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Core deep-link resolver - Builds the right DeepLinkNavigationBundle based on the URIs.
 *
 * [resolve] resolves the final URI, validates it and builds a DeepLinkNavigationBundle.
 */
class DeepLinkHandler(
  private val context: Context? = null,
  // Dependency injection for processor
  private val deepLinkProcessor: DeepLinkProcessor = DeepLinkProcessor(
    regionRepository = RegionNavigationRepository(),
    context = context,
  ),
) {

  /**
   * The checks run in a fixed order: mailto, untrusted host, blacklisted label, redirect, then the
   * processor. Reordering changes which action a link gets.
   */
  suspend fun resolve(request: DeepLinkRequest): DeepLinkNavigationBundle =
    withContext(Dispatchers.IO) {
      val targetUri = request.targetUri
      val referrerUri = request.referrerUri

      // Early return if we don't have any URI at all.
      if (targetUri == null) {
        return@withContext DeepLinkNavigationBundle(
          worldIndex = NavSection.NO_CHANGES_NEEDED,
          action = "",
          payload = hashMapOf(),
        )
      }

      // Track for analytics that our app was opened via deeplink
      trackDeepLinkReceived(referrerUri, targetUri)

      // Track opening from web for analytics
      trackWebOpen(referrerUri, targetUri)

      // Track deeplink uri for analytics
      CampaignTracker().trackCampaign(targetUri)

      val finalHost = targetUri.host
      val finalHostLabel = firstLabel(finalHost)

      // Pipe-separated list of first host labels that must open outside the app.
      val hosts = "supercoach"
      val blacklistedHosts = if (hosts.isBlank()) emptyList() else hosts.split("|").map { it.trim() }

      // Scheme mailto: must not be concatenated for further processing.
      // Platforms should deal with it natively.
      if (targetUri.scheme == "mailto") {
        return@withContext DeepLinkNavigationBundle(
          worldIndex = NavSection.NO_CHANGES_NEEDED,
          action = "HANDLE_MAILTO_NATIVELY",
          payload = hashMapOf(
            "deeplink_url" to targetUri.toString(),
          ),
        )
      }

      // We only handle our own domains; external stuff is sent to browser/external handler.
      if (!matchesTrustedHost(finalHost)) {
        return@withContext DeepLinkNavigationBundle(
          worldIndex = NavSection.NO_CHANGES_NEEDED,
          action = "HANDLE_EXTERNAL_DOMAIN",
          payload = hashMapOf(
            "deeplink_url" to targetUri.toString(),
          ),
        )
      }

      // Hosts that must be opened outside the app.
      if (blacklistedHosts.contains(finalHostLabel)) {
        return@withContext DeepLinkNavigationBundle(
          worldIndex = NavSection.NO_CHANGES_NEEDED,
          action = "outside_app",
          payload = hashMapOf(
            "deeplink_url" to targetUri.toString(),
          ),
        )
      }

      // Follow an internal redirect when present.
      val redirectUrlParam = targetUri.getQueryParameter("redirect_url")
        ?.let(Uri::parse)
        ?.takeIf { isAllowedRedirect(it) }

      // Any allowed redirect_url returns HANDLE_LOGIN just below, so finalUri is always targetUri
      // past that point.
      val finalUri = redirectUrlParam ?: targetUri

      if (redirectUrlParam != null) {
        return@withContext DeepLinkNavigationBundle(
          worldIndex = NavSection.NO_CHANGES_NEEDED,
          action = "HANDLE_LOGIN",
          payload = hashMapOf(
            "HANDLE_LOGIN" to redirectUrlParam.toString(),
          ),
        )
      }

      // Path of the final URI, empty when it has none.
      val pathSegments = finalUri.path ?: ""

      val url = finalUri.toString()

      val result = deepLinkProcessor.process(
        url = url,
        path = pathSegments,
        source = request.source,
      )

      // Mark links opened from the widget
      if (hasWidgetContext(targetUri)) {
        // Mutates the processor's payload in place, relying on it being a mutable HashMap.
        result.payload["fromWidgetOpen"] = "true"
      }
      result
    }

  /**
   * Returns a label only when the host has more than two parts, so "supercoach.newsapp.example"
   * gives "supercoach" and "newsapp.example" gives null.
   */
  private fun firstLabel(host: String?): String? {
    if (host == null) return null
    val parts = host.split(".")
    return if (parts.size > 2) parts.first() else null
  }

  /**
   * Matching is case-insensitive and accepts the base domain and any subdomain of it.
   */
  private fun matchesTrustedHost(host: String?): Boolean {
    if (host == null) return false
    val normalizedHost = host.lowercase()
    if (isSameOrSubdomain(normalizedHost, "newsapp.example") || isNewsSiteHost(normalizedHost)) return true
    // Splitting an empty string yields one empty entry, which the isNotEmpty check skips.
    val hosts = "".split(",").map { it.trim().lowercase() }
    if (hosts.any { it.isNotEmpty() && isSameOrSubdomain(normalizedHost, it) }) return true
    return Uri.parse("https://mobileapi.newsapp.example/mobile/").host?.lowercase() == normalizedHost
  }

  private fun isSameOrSubdomain(host: String, domain: String): Boolean {
    // The leading dot keeps "evilnewsapp.example" from matching "newsapp.example".
    return host == domain || host.endsWith(".$domain")
  }

  private fun isAllowedRedirect(uri: Uri): Boolean {
    // Relative redirects with no scheme and no host are allowed as in-app paths.
    if (uri.scheme == null && uri.host == null) return true
    val scheme = uri.scheme?.lowercase()
    if (scheme != "http" && scheme != "https") return false
    return matchesTrustedHost(uri.host)
  }


  private fun isAndroidAppLink(referrerUri: Uri?): Boolean {
    return referrerUri?.scheme?.startsWith("android-app") == true
  }

  private fun hasWidgetContext(uri: Uri): Boolean {
    return uri.query?.contains("context=widget") == true
  }

  private fun trackDeepLinkReceived(referrerUri: Uri?, targetUri: Uri) {
    // Deep links triggered via an android-app:// referrer are not tracked as a deep_link event.
    if (isAndroidAppLink(referrerUri)) {
      return
    }

    val params = hashMapOf(
      "deep_link_url" to targetUri.toString(),
      "referrer_url" to referrerUri?.toString()
    )

    Analytics2.logEvent(
      key = "deep_link_received",
      map = params,
    )
  }

  private fun trackWebOpen(referrerUri: Uri?, targetUri: Uri) {
    // Only web referrers count; android-app or missing referrers are skipped.
    if (referrerUri != null && (referrerUri.scheme == "http" || referrerUri.scheme == "https")) {
      val params = hashMapOf(
        "url" to targetUri.toString().take(96),
        "referrer" to referrerUri.toString().take(96),
        "authority" to referrerUri.authority
      )
      referrerUri.toString().chunked(96).forEachIndexed { index, chunkString ->
        params["referrerPart_$index"] = chunkString
      }
      Analytics2.logEvent(
        key = "open_from_web",
        map = params
      )
    }
  }

  companion object {
    const val MAX_DEPTH = 8
  }
}
