/*
 * Renders a podcast episode's label: a premium badge when the episode is premium, followed by
 * short text parts with bullet separators between them. buildSubtitle reads the locale and string
 * provider from composition locals and returns either the episode's own subtitle alone, or its
 * formatted episode number and publication date with any missing part dropped. PodcastEpisodeLabel
 * lays the badge and parts out in a FlowRow, so items wrap onto new lines when space runs out.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.format.AmaliaDateFormatter
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import java.util.Locale

/**
 * Podcast episode label
 *
 * This composable shows a podcasts episodes information. By default it shows the following:
 * - premium icon badge (if the episode is premium content)
 * - episode number
 * - publication date
 *
 * Each component is associated with its own separator that is shown in-between the components.
 *
 * If the `subtitle` is set, only the subtitle will be shown.
 *
 * @param episode podcast episode data class
 * @param modifier Modifier any modifier to apply to the parent of this composable
 *
 */
@Composable
fun PodcastEpisodeLabel(
    episode: AmaliaPodcastDestinationEpisode,
    modifier: Modifier = Modifier,
) {
    // The parts are built before layout so the premium branch can tell whether anything follows
    // the badge.
    val subtitleComponents = buildSubtitle(episode)

    FlowRow(
        modifier = modifier,
    ) {
        if (episode.isPremium) {
            PremiumLabel()

            // A separator follows the badge only when text parts exist, so a premium episode with
            // no subtitle, number or date shows just the badge.
            if (subtitleComponents.isNotEmpty()) {
                Separator()
            }
        }

        subtitleComponents.forEachIndexed { index, component ->
            Component(component)

            // Separators go between parts and never after the last, so parts A and B render as A,
            // separator, B.
            if (index != subtitleComponents.lastIndex) {
                Separator()
            }
        }
    }
}

/**
 * The fixed 100 dp width is narrow enough to make the FlowRow wrap in previews.
 */
@Composable
private fun Preview(episode: AmaliaPodcastDestinationEpisode) =
    PodcastDestinationPreviewRoot {
        PodcastEpisodeLabel(
            episode,
            modifier =
                Modifier
                    .width(100.dp),
        )
    }

/**
 * With subtitle, episode number and premium flag cleared, only the publication date can appear.
 */
@Composable
@Preview(name = "No episode", group = "PodcastEpisodeLabel")
fun PreviewPodcastEpisodeLabelNoEpisode() =
    Preview(PodcastHomeMockData.episode.copy(subtitle = null, episode = null, isPremium = false))

@Composable
@Preview(name = "Prebuilt subtitle", group = "PodcastEpisodeLabel")
fun PreviewPodcastEpisodeLabelPrebuiltSubtitle() = Preview(PodcastHomeMockData.episode.copy(subtitle = "Hellooo"))

@Composable
@Preview(name = "Premium", group = "PodcastEpisodeLabel")
fun PreviewPodcastEpisodeLabelPremium() =
    Preview(PodcastHomeMockData.episode.copy(subtitle = null, episode = 3, isPremium = true))

/**
 * Text parts and separators share the theme's body text colour and small body style.
 */
@Composable
private fun Component(text: String) =
    Text(
        text = text,
        color = LocalPodcastDestinationTheme.current.colors.bodyText,
        style = LocalPodcastDestinationTheme.current.typography.smallBody,
    )

/**
 * Built as a Component, the separator is styled and wraps like the text, with spaces padding the
 * bullet.
 */
@Composable
private fun Separator() = Component(" \u2022 ")

@Composable
private fun buildSubtitle(episode: AmaliaPodcastDestinationEpisode): List<String> {
    // The locale is force-unwrapped below, so a locale must be provided whenever no subtitle is
    // set.
    val locale = LocalLocaleProvider.current
    val stringProvider = LocalStringProvider.current

    // A non-null subtitle returns early, so the number and date are never built.
    episode.subtitle?.let { return listOf(it) }

    val episodeNumber =
        episode.episode?.let { number ->
            provideString(
                StringKey.Destination.Podcast.Common
                    .EpisodeNumber(number.toInt()),
            )
        }

    // listOfNotNull drops a missing number or date, leaving zero, one or two parts.
    return listOfNotNull(
        episodeNumber,
        getDate(episode, locale!!, stringProvider),
    )
}

/**
 * May return null, in which case the date part is left out.
 */
private fun getDate(
    episode: AmaliaPodcastDestinationEpisode,
    locale: Locale,
    stringProvider: StringProvider,
): String? =
    AmaliaDateFormatter.formatPublishDate(
        episode.publicationTimestamp,
        stringProvider = stringProvider,
        locale = locale,
    )
