/*
 * Renders one audio bundle section of the podcast home page as a single lazy-list item: an
 * optional title and description, a play-all button, then a horizontally scrolling row of cards.
 * The section's items are mapped once into audio queue ids. Every tap becomes an ElveNiaPlay
 * action that carries those ids, the tapped position and the section's index, and is sent to
 * onAction. The play button always starts at position 0, while a card starts at its own position.
 * The showAsSkeleton flag is passed to the title, the description and every card, but not to the
 * play button.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.material3.minimumInteractiveComponentSize

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionDescription
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Each card's click reports its own position in bundle.items, so tapping the third card calls
 * onPlay(2). That position lines up with the queue ids built in AudioBundleSection because both
 * come from the same list in the same order.
 */
@Composable
private fun AudioBundleList(
    bundle: AmaliaPodcastDestinationHomePageSection.AudioBundle,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onPlay: (Int) -> Unit,
    showAsSkeleton: Boolean,
) {
    // The scroll sits on the outer row, so the spacers and the cards all scroll together as one
    // strip.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The leading inset is a spacer inside the scrolled content rather than padding on the
        // scroll container. The first card starts inset, yet cards can still scroll out to the
        // screen edge.
        Spacer(Modifier.width(horizontalPadding))
        // With height IntrinsicSize.Min, this row is as tall as its tallest card's minimum
        // intrinsic height. Together with fillMaxHeight on every card, this makes all cards the
        // same height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // When items is empty, no cards are drawn, and only the two padding spacers remain in
            // the strip.
            bundle.items.forEachIndexed { index, audio ->
                AudioBundleArticle(
                    article = audio,
                    onClick = { onPlay(index) },
                    modifier = Modifier
                        .skeleton(showAsSkeleton = showAsSkeleton)
                        .fillMaxHeight(),
                )
            }
        }
        // This trailing spacer mirrors the leading one, so the last card can stop inset from the
        // right edge.
        Spacer(Modifier.width(horizontalPadding))
    }
}

/**
 * Draws a full-width outlined button with a speaker icon and a label. The theme's
 * audioBundlePlayButton color is used for the border, the icon tint and the text.
 */
@Composable
private fun AudioBundlePlayButton(horizontalPadding: Dp, onClick: () -> Unit) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val color = LocalPodcastDestinationTheme.current.colors.audioBundlePlayButton
    val shape = RoundedCornerShape(5.dp)

    // minimumInteractiveComponentSize wraps the modifier that already has the padding, border and clip. It is applied before
    // clickable, so the click area and its ripple stay inside the rounded, clipped shape. The
    // inner 12/16 dp padding comes after clickable, so it is part of the clickable area.
    Box(
        modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .border(1.dp, color, shape)
                .clip(shape)
                .minimumInteractiveComponentSize()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp, horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is null, so the label text next to the icon carries the
            // button's meaning.
            Image(
                painter = painterResource(R.drawable.mcdpg_podcast_destination_audio_bundle_speaker),
                contentDescription = null,
                modifier = Modifier
                    .width(16.dp),
                colorFilter = ColorFilter.tint(color),
            )
            Spacer(Modifier.width(8.dp))
            // The string is uppercased using the current locale's casing rules.
            Text(
                text = provideString(StringKey.Destination.Podcast.Home.AudioBundlePlayButton).toUpperCase(Locale.current),
                color = color,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = typography.titleFontFamily,
            )
        }
    }
}

/**
 * Adds exactly one item to the enclosing lazy list. It is a LazyListScope extension, not a
 * composable, so it must be called from a LazyColumn or LazyRow content block.
 */
fun LazyListScope.AudioBundleSection(
    section: AmaliaPodcastDestinationHomePageSection.AudioBundle,
    sectionIndex: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean,
) {
    item {
        // Keyed on section.items, so the queue ids are rebuilt only when the item list changes.
        // The play button and every card then pass the same list instance in ElveNiaPlay.
        val audioIds = remember(section.items) {
            section.items.map { audio ->
                AmaliaAudioQueueItem.ElveNiaId(
                    mcId = audio.mcId,
                    imageUrl = audio.imageUrl,
                    title = audio.title,
                    isPremium = audio.isPremium,
                )
            }
        }

        // The play button and the cards both send their taps through this local function. This
        // keeps the queue ids, the start index and sectionIndex consistent across every
        // ElveNiaPlay action.
        fun play(index: Int) {
            onAction(
                PodcastHomeAction.ElveNiaPlay(audioIds, index, sectionIndex),
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When the title is null, it is left out entirely, and the following spacing still
            // applies.
            section.title?.let {
                SectionTitle(
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    title = it,
                    showAsSkeleton = showAsSkeleton,
                )
            }

            // When the description is null, it is skipped in the same way as the title.
            section.description?.let {
                SectionDescription(
                    text = it,
                    showAsSkeleton = showAsSkeleton,
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                )
            }

            Spacer(
                modifier = Modifier.height(12.dp),
            )
            // The play button always starts the queue at the first item.
            AudioBundlePlayButton(horizontalPadding) { play(0) }
            Spacer(
                modifier = Modifier.height(14.dp),
            )

            AudioBundleList(
                bundle = section,
                itemSpacing = itemSpacing,
                horizontalPadding = horizontalPadding,
                onPlay = { play(it) },
                showAsSkeleton = showAsSkeleton,
            )

            // This trailing gap separates the section from whatever the list shows next.
            Spacer(modifier = Modifier.height(PodcastHomeDefaults.sectionSpacing))
        }
    }
}

/**
 * Shows the section with mock data inside a LazyColumn, because AudioBundleSection needs a
 * LazyListScope. onAction is empty, so taps in the preview do nothing.
 */
@Composable
fun PreviewAudioBundleSection(themeType: MCDPGPodcastDestinationThemeType) {
    PodcastDestinationPreviewRoot(themeType) {
        LazyColumn {
            AudioBundleSection(
                section = PodcastHomeMockData.audioBundle,
                sectionIndex = 3,
                itemSpacing = 18.dp,
                horizontalPadding = 16.dp,
                onAction = { },
                showAsSkeleton = false,
            )
        }
    }
}
