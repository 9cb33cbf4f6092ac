package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import j0.h1_2
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun SectionDescription(
  text: String,
  showAsSkeleton: Boolean = false,
  modifier: Modifier = Modifier,
) {
  // Colors and typography both come from the nearest LocalPodcastDestinationTheme, so the text
  // follows whichever theme encloses it.
  val colors = LocalPodcastDestinationTheme.current.colors
  val typography = LocalPodcastDestinationTheme.current.typography
  val textColor = colors.bodyText
  val textStyle = typography.smallBody
  // The skeleton modifier is chained onto the caller's modifier, so the caller's sizing and
  // padding are kept.
  h1_2.b(
    text = text,
    modifier = modifier.skeleton(showSkeleton = showAsSkeleton),
    color = textColor,
    style = textStyle,
  )
}

@Composable
fun PreviewSectionDescription() {
  // The skeleton flag is false, so the preview shows plain text.
  SectionDescription("Lets go!", false)
}
