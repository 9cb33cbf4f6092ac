/*
 * Builds a bundle of tab, action name and payload from a link. Every bundle carries the original
 * URL and source, and some branches add their own keys. The checks run in a fixed order: article
 * id, empty path, fixed pages, region links, then listed sections. The in-app browser is the
 * fallback. The region and section lookups suspend on the repository.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import com.pritefen.NavSection

/**
 * Turns a link on one of the app's own hosts into the action that DeeplinkActivity carries out:
 * an article id in the path opens the article; otherwise the first path segment names the screen
 * (a fixed page); otherwise the last one may name a region page or a section that the news API
 * lists, and anything else opens in the in-app browser.
 */
class DeepLinkProcessor(
  private val regionRepository: RegionRepository,
  private val context: Context? = null,
) {

  /**
   * The article id is read from path, and the segments from url. For example, a url ending in
   * /video/123 gives the segments [video, 123] and first "video".
   */
  suspend fun process(url: String, path: String, source: String?): DeepLinkNavigationBundle {
    val payload = hashMapOf<String, Any?>("deeplink_url" to url, "source" to source)
    val segments = Uri.parse(url).pathSegments
    val first = segments.firstOrNull()?.lowercase()

    // Checked before any page prefix, so a link whose path yields an article id opens the article
    // whatever its first segment is.
    ArticleIdParser.extractArticleId(path)?.let {
      payload["article_id"] = it
      return DeepLinkNavigationBundle(NavSection.NO_CHANGES_NEEDED, "HANDLE_ARTICLE_DETAIL", payload)
    }
    // A link with no path segments opens home on the news tab.
    if (first == null) return DeepLinkNavigationBundle(NavSection.NEWS, "HANDLE_HOME", payload)

    // These branches only add payload keys and then fall through to the PAGES lookup, except the
    // podcast player, which returns at once. For example, /video/abc sets videoId to "abc", while
    // a bare /video stores the URL as deeplink_videos.
    when (first) {
      "video" -> segments.getOrNull(1)?.let { payload["videoId"] = it } ?: run { payload["deeplink_videos"] = url }
      "podcasts" -> if (segments.getOrNull(1) == "speler") {
        // With no id after speler, podcastPlayerId is stored as null, and the player action is
        // still returned.
        payload["podcastPlayerId"] = segments.getOrNull(2)
        return DeepLinkNavigationBundle(NavSection.PODCASTS, "HANDLE_PODCAST_PLAYER_NATIVELY", payload)
      } else payload["deeplink_podcasts"] = url
      "fun" -> payload["deeplink_games"] = url
      "dossier" -> payload["dossierId"] = segments.getOrNull(1)
    }
    // Looks up the first segment in the table. For example, /fun/x sets deeplink_games and returns
    // FUN with HANDLE_FUN_WORLD_NATIVELY.
    PAGES[first]?.let { (section, action) -> return DeepLinkNavigationBundle(section, action, payload) }

    // A region page or a section is named by the last path segment (/sections/utrecht, /sport).
    val last = segments.last().lowercase()
    // segments isn't empty here because first was not null. Region keys are lowercased to match
    // the lowercased last segment.
    if (regionRepository.fetchRegionDeepLinks().any { it.deepLinkKey.lowercase() == last }) {
      return DeepLinkNavigationBundle(NavSection.REGION, "HANDLE_CHANGE_REGION_NATIVELY", payload)
    }
    // Sections match case-insensitively, and the payload takes the section's own key and title,
    // not the link's spelling.
    regionRepository.fetchAllSections().firstOrNull { it.key.equals(last, ignoreCase = true) }?.let {
      payload["section_key"] = it.key
      payload["section_title"] = it.title
      return DeepLinkNavigationBundle(NavSection.NO_CHANGES_NEEDED, "HANDLE_SECTION_DEEPLINK", payload)
    }
    // Any other path opens the URL in the in-app browser and leaves the tab unchanged.
    return DeepLinkNavigationBundle(NavSection.NO_CHANGES_NEEDED, "inapp_browser", payload)
  }

  /**
   * Keys are matched against the lowercased first segment, so a key containing capitals would
   * never match.
   */
  private companion object {
    /** First path segment → the tab to select and the action to run. */
    val PAGES: Map<String, Pair<NavSection, String>> = mapOf(
      "login" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_LOGIN"),
      "jaaroverzicht" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_EOY_TOOL"),
      "vacatures" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_VACANCIES_NATIVELY"),
      "overlijdensberichten" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_OBITUARIES_NATIVELY"),
      "tv-gids" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_TVGUIDE_NATIVELY"),
      "voetbalcenter" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_FOOTBALL_CENTER_NATIVELY"),
      "tipgever" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_REPORT_NEWS_NATIVELY"),
      "liveblog" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_LIVE_BLOG_NATIVELY"),
      "krant" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_DIGITAL_PAPER"),
      "fun" to (NavSection.FUN to "HANDLE_FUN_WORLD_NATIVELY"),
      "video" to (NavSection.VIDEO to "HANDLE_VIDEO_WORLD_NATIVELY"),
      "podcasts" to (NavSection.PODCASTS to "HANDLE_PODCAST_DESTINATION_NATIVELY"),
      "regio" to (NavSection.REGION to "HANDLE_CHANGE_REGION_NATIVELY"),
      "pushmeldingen" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_PUSH_SETTING_NATIVELY"),
      "privacy" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_PRIVACY_NATIVELY"),
      "widget" to (NavSection.NO_CHANGES_NEEDED to "ADD_NET_BINNEN_WIDGET"),
      "leeslijst" to (NavSection.NO_CHANGES_NEEDED to "deeplink_read_later"),
      "luisterlijst" to (NavSection.NO_CHANGES_NEEDED to "deeplink_listen_later"),
      "dossier" to (NavSection.NEWS to "deeplink_dossier"),
      "campagne" to (NavSection.NO_CHANGES_NEEDED to "HANDLE_CAMPAIGN_NATIVELY"),
    )
  }
}
