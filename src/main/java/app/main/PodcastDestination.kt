/*
 * Shows the podcast destination composable, passing the back callback and the reselect flow
 * straight through. The starting route comes from an optional Bundle, which routeFromBundle turns
 * into a route on each call.
 */
package app.main

import android.os.Bundle
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGPodcastDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import deeplink.DeeplinkParser
import deeplink.DeeplinkResult

@Composable
fun showPodcastDestination(
  bundle: Bundle?, reselect: Flow<Unit>, onBack: () -> Unit,
) {
  return MCDPGPodcastDestination(
    route = routeFromBundle(bundle),
    onFinish = onBack,
    reselect = reselect
  )
}

private fun routeFromBundle(bundle: Bundle?): MCDPGPodcastDestinationRoute {
  var route = MCDPGPodcastDestinationRoute.getHome()
  if (bundle != null) {
    //Support deeplinks
    val parcelledRoute =
      bundle.getParcelable<MCDPGPodcastDestinationRoute>("PODCAST_DESTINATION_ROUTE")
    // A parcelled route takes precedence over a deeplink string in the same bundle.
    if (parcelledRoute != null) return parcelledRoute
    val deeplink = bundle.getString("deeplink_podcasts")
    if (deeplink != null) {
      val result = DeeplinkParser().parse(deeplink)
      // Any other parse result, or a missing key, falls through to the home route.
      if (result is DeeplinkResult.Podcasts) {
        return result.route()
      }
    }
  }
  return route
}
