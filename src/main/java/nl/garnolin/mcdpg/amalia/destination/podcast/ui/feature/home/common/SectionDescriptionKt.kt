/*
 * Draws one string of body text styled from the podcast destination theme, optionally marked as a
 * skeleton, and includes a sample call with fixed text.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun SectionDescription(
  text: String,
  showAsSkeleton: Boolean = false,
  modifier: Modifier = Modifier,
) {
  // Colors and typography both come from the nearest provided LocalPodcastDestinationTheme, so the
  // text follows whatever theme wraps it.
  val colors = LocalPodcastDestinationTheme.current.colors
  val typography = LocalPodcastDestinationTheme.current.typography
  val textColor = colors.bodyText
  val textStyle = typography.smallBody
  // The skeleton modifier is chained after the caller's modifier, so the caller's modifiers come
  // first in the chain, and showAsSkeleton defaults to false.
  Text(
    text = text,
    modifier = modifier.skeleton(showAsSkeleton = showAsSkeleton),
    color = textColor,
    style = textStyle,
  )
}

@Composable
fun PreviewSectionDescription() {
  // The second positional argument is showAsSkeleton, and the modifier keeps its default.
  SectionDescription("Lets go!", false)
}
