/*
 * Renders a 188dp-wide tappable card for an audio bundle item: a cropped cover image with an
 * optional premium badge, the title, and a bottom row with a formatted duration and a speaker play
 * button. The card and the button both call the same onClick. The preview feeds the card mock data
 * whose duration comes from the seconds supplied by PreviewProviderAudioBundleArticle.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationElveNia
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationDurationFormatter
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.PodcastDestinationPlayButton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Preview(showBackground = true)
@Composable
fun PreviewAudioBundleArticle(@PreviewParameter(PreviewProviderAudioBundleArticle::class) seconds: Int?) {
    // Converts the preview seconds into the milliseconds that the article's duration holds,
    // keeping null as null; for example, 90 becomes 90000.
    val durationMillis = seconds?.toDuration(DurationUnit.SECONDS)?.inWholeMilliseconds
    PodcastDestinationPreviewRoot {
        AudioBundleArticle(
            article =
                PodcastHomeMockData.elveNia1.copy(
                    duration = durationMillis,
                ),
            onClick = { },
        )
    }
}

@Composable
internal fun AudioBundleArticle(
    article: AmaliaPodcastDestinationElveNia,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colours are read from the current LocalPodcastDestinationTheme, so the card follows whatever
    // theme encloses it.
    val colorScheme = LocalPodcastDestinationTheme.current.colors
    Column(
        modifier =
            modifier
                .width(188.dp)
                .clickable { onClick() }
                .background(colorScheme.surface),
    ) {
        // The Box stacks its children, so the premium label is drawn over the image rather than
        // beside it.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Crop scales the picture to fill the full width and the 144dp height, cutting off any
            // overflow; the placeholder appears when loading fails, and the null description makes
            // screen readers skip the image.
            AsyncImage(
                model = article.imageUrl,
                contentDescription = null,
                modifier =
                    Modifier
                        .height(144.dp)
                        .fillMaxWidth(),
                error = previewPlaceholder(),
                contentScale = ContentScale.Crop,
            )

            // Only premium articles get the badge, pinned 10dp in from the image's top-right
            // corner.
            if (article.isPremium) {
                PremiumLabel(
                    modifier =
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 10.dp, end = 10.dp)
                            .height(18.dp),
                )
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            article.title,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
            color = colorScheme.titleText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.5.sp,
            overflow = TextOverflow.Ellipsis,
        )

        // This fixed 15dp gap keeps the title away from the duration row even when the weighted
        // spacer below gets no room.
        Spacer(modifier = Modifier.height(15.dp))

        // Pushes the duration row to the bottom of the fixed-size card
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This weighted spacer takes all the spare width, which pushes the duration text and
            // the play button to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // With no duration, the text becomes an empty string rather than being removed, so the
            // button keeps its place; otherwise the millisecond value is formatted and placed into
            // the minutes string resource.
            Text(
                text =
                    article.duration?.let {
                        provideString(
                            StringKey.Media.Playback.DurationMinutes(
                                PodcastDestinationDurationFormatter.format(it).toString(),
                            ),
                        )
                    }
                        ?: "",
                color = colorScheme.bodyText,
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraLight,
                lineHeight = 18.2.sp,
            )
            // The button reuses the card's onClick, so tapping the button or the card does the
            // same thing.
            PodcastDestinationPlayButton(
                onClick = onClick,
                modifier =
                    Modifier
                        .size(20.dp),
                iconRes = R.drawable.mcdpg_podcast_destination_audio_bundle_speaker,
            )
            // Leaves a 4dp gap between the button and the card's right edge.
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}
