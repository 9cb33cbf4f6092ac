/*
 * Renders a translated instruction line with a star outline icon drawn inline where the string
 * contains the "[icon]" marker, styled with the podcast destination theme's body text color and
 * small body type. The string is split around the marker and rebuilt as annotated text. An
 * inline-content slot sits between the two parts, and its id is resolved through the inlineContent
 * map to the icon. A preview function wraps the component in the destination's preview root.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun PodcastFavouritesInstruction(
    modifier: Modifier = Modifier,
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    val text = provideString(StringKey.Destination.Podcast.Home.FavouritesInstruction)
    // The text before and after the "[icon]" marker; the marker is replaced by an inline star icon
    val part1 = text.substringBefore("[icon]")
    // Both calls split at the first marker, so a second "[icon]" would stay in part2 as literal
    // text.
    val part2 = text.substringAfter("[icon]")

    Text(
        text = buildAnnotatedString {
            append(part1)
            // The id must match the inlineContent map key below, or no icon is drawn; the second
            // argument is alternate text, which clearAndSetSemantics hides from accessibility.
            appendInlineContent("[icon]", "[icon]")
            append(part2)
        },
        modifier = modifier.clearAndSetSemantics {},
        color = colors.bodyText,
        inlineContent = mapOf(
            "[icon]" to InlineTextContent(
                placeholder = Placeholder(
                    width = 18.sp,
                    height = 18.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                ),
            ) {
                // Fills the 18.sp square placeholder less 2.dp on each side and uses the body text
                // tint to match the words; there is no description because the Text's semantics
                // are cleared.
                Icon(
                    painter = painterResource(R.drawable.mcdpg_ic_star_outline),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 2.dp),
                    tint = colors.bodyText,
                )
            },
        ),
        style = typography.smallBody,
    )
}

@Composable
fun PreviewPodcastFavouritesInstruction() {
    PodcastDestinationPreviewRoot {
        PodcastFavouritesInstruction()
    }
}
