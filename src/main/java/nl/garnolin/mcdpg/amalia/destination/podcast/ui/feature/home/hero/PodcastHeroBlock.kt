/*
 * Shows the podcast home page's hero section as a horizontally swipeable carousel with a page
 * indicator below it, inside a lazy list. PodcastHeroBlock adds one list item that holds a pager
 * sized to the section's series list. Each page is drawn by PagerItem, which maps one hero series
 * onto the shared PodcastHero layout. Taps never act directly: they become PodcastHomeAction
 * values passed to the caller's onAction callback.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHeroSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.PodcastHero
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button.PodcastHeroPrimaryButton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero.button.PodcastHeroSecondaryButtonText
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot

@Composable
private fun PagerItem(
    series: AmaliaPodcastDestinationHeroSeries,
    onAction: (PodcastHomeAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Built once per page so that opening the full description passes the id, title, description
    // and image together as one PodcastInfo.
    val seriesInfo =
        PodcastInfo(
            seriesId = series.id,
            title = series.name,
            description = series.description,
            imageUrl = series.podcastImageUrl,
        )
    PodcastHero(
        title = series.name,
        description = series.description,
        podcastImageUrl = series.podcastImageUrl,
        backgroundImageUrl = series.backgroundImageUrl,
        needsBlur = false,
        openFullDescription = {
            onAction(PodcastHomeAction.OpenSeriesDescription(seriesInfo))
        },
        actionRowContent = {
            // Both buttons share the row's intrinsic minimum height
            Row(
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)
            ) {
                // The primary button appears only when the series has call-to-action text.
                // weight(1f) gives it all the width the trailer button leaves free. fillMaxHeight,
                // inside the IntrinsicSize.Min row, makes both buttons as tall as the taller one.
                series.callToActionText?.let { listenText ->
                    PodcastHeroPrimaryButton(
                        text = listenText,
                        onClick = { onAction(PodcastHomeAction.OpenSeries(series.id)) },
                        modifier = Modifier.weight(1f).fillMaxHeight()
                    )
                }
                // The 10dp gap is drawn even when one or both buttons are missing, so a lone
                // button still sits 10dp from the edge it borders.
                Spacer(modifier = Modifier.width(10.dp))
                series.trailerEpisodeId?.let { trailerEpisodeId ->
                    val text = provideString(StringKey.Destination.Podcast.Common.PlayTrailer)
                    PodcastHeroSecondaryButtonText(
                        text = text,
                        onClick = { onAction(PodcastHomeAction.PlayTrailer(trailerEpisodeId, text)) },
                        modifier = Modifier.fillMaxHeight()
                    )
                }
            }
        },
        modifier = modifier
    )
}

/**
 * An extension on LazyListScope rather than a composable, so it is called from a LazyColumn
 * builder and adds exactly one item.
 */
fun LazyListScope.PodcastHeroBlock(
    section: AmaliaPodcastDestinationHomePageSection.HeroBlock,
    onAction: (PodcastHomeAction) -> Unit,
) {
    val list = section.items
    item {
        // The page count lambda reads the size of the section's list. With an empty list the pager
        // has zero pages and the indicator is given a pageCount of 0.
        val pageState = rememberPagerState { list.size }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // beyondViewportPageCount = 1 also composes one page on each side of the visible one,
            // so a neighbouring hero is already laid out before the user swipes to it.
            HorizontalPager(
                state = pageState,
                modifier = Modifier.testTag("PodcastHeroBlockPager"),
                beyondViewportPageCount = 1,
                verticalAlignment = Alignment.Top
            ) { index ->
                PagerItem(
                    series = list[index],
                    onAction = onAction,
                    modifier = Modifier.testTag("PodcastHeroBlockPagerItem$index")
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Reading currentPage from the pager state recomposes the indicator as the user
            // swipes. It marks whichever page is nearest the snap position.
            PodcastHeroBlockPageIndicator(
                pageCount = pageState.pageCount,
                currentPage = pageState.currentPage
            )
            // The fixed 10dp gap under the indicator is followed by the standard gap between home
            // sections.
            Spacer(modifier = Modifier.height(10.dp))
            Spacer(modifier = Modifier.height(PodcastHomeDefaults.sectionSpacing))
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewPodcastHeroBlock() {
    // Renders the block with mock hero data and an action callback that does nothing.
    PodcastDestinationPreviewRoot(
        content = { LazyColumn { PodcastHeroBlock(section = PodcastHomeMockData.heroBlock, onAction = {}) } },
    )
}
