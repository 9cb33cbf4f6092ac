/*
 * Renders the description block of the current-audio screen from one CurrentAudioSectionState: an
 * episode heading and subtitle, then an HTML description that starts collapsed, then a series
 * card, and optionally a favourite toggle. CurrentAudioDescription splits the state across three
 * private composables. User actions go back out through the caller's lambdas: opening links,
 * opening the series and flipping the favourite flag. Every child reads its colours from
 * LocalCurrentAudioTheme. The only state owned here is the expanded flag inside EpisodeDetails;
 * favourite status always comes from the state, so the button shows it and never keeps a copy.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.ellipsis.EllipsisedText
import nl.garnolin.mcdpg.amalia.common.compose.favorite.FavoriteUiProvider
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.common.compose.text.HtmlAnnotatedStringParser

/**
 * Stacks the episode details, a 32dp gap, the series details, a 16dp gap and the favourite button;
 * the caller's modifier applies only to the outer Column.
 */
@Composable
internal fun CurrentAudioDescription(
    state: CurrentAudioSectionState,
    canOpenSeries: Boolean,
    onOpenSeriesClick: () -> Unit,
    openUrl: (url: String) -> Unit,
    setIsSeriesFavorited: (Boolean) -> Unit,
    isFavoritingEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val isSeriesFavorited = state.isSeriesFavorited

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        EpisodeDetails(
            descriptionHtml = state.descriptionHtml,
            episodeNumber = state.episodeNumber,
            publishDate = state.publishDate,
            openUrl = openUrl,
        )
        Spacer(Modifier.height(32.dp))
        SeriesDetails(
            state = state,
            canOpenSeries = canOpenSeries,
            onOpenSeriesClick = onOpenSeriesClick,
        )
        Spacer(Modifier.height(16.dp))
        // When favouriting is disabled the button is left out entirely, not shown as disabled, and
        // the 16dp spacer above it still remains.
        if (isFavoritingEnabled) {
            // The click lambda captures the current favourite value, so it is keyed on that value
            // too and rebuilt when it flips. For example, with isSeriesFavorited = false a click
            // calls setIsSeriesFavorited(true), and the next state swaps in a lambda that sends
            // false.
            val onClick = remember(setIsSeriesFavorited, isSeriesFavorited) { { setIsSeriesFavorited(!isSeriesFavorited) } }
            FavouriteButton(isSeriesFavorited, onClick)
        }
    }
}

@Composable
private fun EpisodeDetails(
    descriptionHtml: String?,
    episodeNumber: Int?,
    publishDate: String?,
    openUrl: (url: String) -> Unit,
) {
    val theme = LocalCurrentAudioTheme.current
    val colors = theme.colors
    // The parsed description below is remembered only by descriptionHtml, so its link listener
    // reads openUrl through this updated state; a new openUrl lambda from the caller is then used
    // without parsing the HTML again.
    val openUrlState by rememberUpdatedState(openUrl)
    // The HTML is parsed only when the string changes, and links are styled with an underline. A
    // null description becomes an empty AnnotatedString, so EllipsisedText always gets non-null
    // content.
    val description = remember(descriptionHtml) {
        descriptionHtml?.let { html ->
            HtmlAnnotatedStringParser.fromHtml(
                html,
                TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                { link ->
                    val url = (link as? LinkAnnotation.Url)?.url
                    if (url != null) {
                        openUrlState(url)
                    }
                },
            )
        } ?: AnnotatedString("")
    }
    // Not keyed on descriptionHtml, so if a new description arrives while this composable stays in
    // composition it keeps the previous expanded or collapsed state.
    var isExpanded by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = StringKey.Media.Audio.Current.DescriptionEpisode.Title.provideString(),
            color = colors.foreground,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.8.sp,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = StringKey.Media.Audio.Current.DescriptionEpisode.Subtitle(
                episodeNumber = episodeNumber,
                publishDate = publishDate,
            ).provideString(),
            color = colors.subtitle,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.8.sp,
        )
        Spacer(Modifier.height(4.dp))
        // Collapsed, the text is capped at 3 lines with the show-more label as its ellipsis; a tap
        // anywhere on it sets maxLines to Int.MAX_VALUE, and another tap returns it to 3. The
        // toggle uses no ripple.
        EllipsisedText(
            contentText = description,
            ellipsisText = StringKey.Destination.Podcast.Common.ShowMore.provideString(),
            maxLines = if (isExpanded) Int.MAX_VALUE else 3,
            minLines = 1,
            textStyle = TextStyle(
                color = colors.foreground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.8.sp,
            ),
            ellipsisTextStyle = SpanStyle(fontWeight = FontWeight.Bold),
            modifier = Modifier.fillMaxWidth().noRippleClickable { isExpanded = !isExpanded },
        )
    }
}

@Composable
private fun SeriesDetails(
    state: CurrentAudioSectionState,
    canOpenSeries: Boolean,
    onOpenSeriesClick: () -> Unit,
) {
    val theme = LocalCurrentAudioTheme.current
    val colors = theme.colors

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = StringKey.Media.Audio.Current.DescriptionSeries.Title.provideString(),
            color = colors.foreground,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.8.sp,
        )
        Spacer(Modifier.height(12.dp))
        // The whole row, image and texts, is one click target, enabled only when canOpenSeries is
        // true. The Button role is set in both cases, and the click label is the open-series
        // string.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = canOpenSeries,
                    onClickLabel = StringKey.Media.Audio.ClickLabel.OpenSeries.provideString(),
                    onClick = { onOpenSeriesClick() },
                )
                .semantics {
                    this.role = Role.Button
                },
        ) {
            // The image is decorative, so it has no content description; the series name beside it
            // carries the meaning. A failed load, or a model that cannot load, shows
            // previewPlaceholder.
            AsyncImage(
                model = state.podcastSeriesImage,
                contentDescription = null,
                modifier = Modifier.size(64.dp).clip(RoundedCornerShape(5.dp)),
                error = previewPlaceholder(),
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column whatever width is left after the 64dp image and the
            // 12dp spacer.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f),
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null series name shows as empty text. The name wraps to at most two lines
                    // and then ends in an ellipsis, and its weight keeps room for the chevron
                    // beside it.
                    Text(
                        text = state.podcastSeriesName ?: "",
                        color = colors.foreground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(750),
                        lineHeight = 21.6.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = Modifier.weight(1f),
                    )
                    // The chevron and its spacer appear under the same condition that enables the
                    // row's click, so the arrow is shown only when the tap does something.
                    if (canOpenSeries) {
                        Spacer(Modifier.width(12.dp))
                        Image(
                            painter = painterResource(R.drawable.mcdpg_ic_chevron_right),
                            contentDescription = null,
                        )
                    }
                }
                // With no episode count the second line is left out, so the text column holds only
                // the name.
                state.podcastSeriesEpisodeCount?.let { episodeCount ->
                    Text(
                        text = StringKey.Media.Audio.Current.DescriptionSeries.EpisodeCount(episodeCount).provideString(),
                        color = colors.subtitle,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.2.sp,
                    )
                }
            }
        }
    }
}

@Composable
private fun FavouriteButton(
    isFavorited: Boolean,
    onClick: () -> Unit,
) {
    val colors = LocalCurrentAudioTheme.current.colors
    val shape = RoundedCornerShape(5.dp)
    val provider = FavoriteUiProvider
    // The spoken label comes from FavoriteUiProvider for the current state and replaces all child
    // semantics below, so the visible Text is not read separately.
    val contDesc = provider.getLabel(isFavorited).provideString()

    // Favourited draws a solid foreground fill. Not favourited draws a 1dp foreground border over
    // a fill of the same colour at 10% alpha, so the two states differ in fill weight but keep the
    // same outline shape.
    val background = if (isFavorited) {
        Modifier
            .background(color = colors.foreground, shape = shape)
    } else {
        Modifier
            .border(width = 1.dp, color = colors.foreground, shape = shape)
            .background(color = colors.foreground.copy(alpha = 0.1f), shape = shape)
    }

    // When favourited the icon and text switch to the theme's dedicated favourited colours, which
    // sit on the solid foreground fill; otherwise they use plain foreground.
    val iconColor = if (isFavorited) colors.favoritedIcon else colors.foreground
    val textColor = if (isFavorited) colors.favoritedText else colors.foreground

    // Modifier order matters here. minimumInteractiveComponentSize comes first, so the touch
    // target meets the platform minimum even though the drawn pill may be smaller. The clickable
    // and semantics sit outside the background and padding, so taps anywhere in the enlarged area
    // count.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .minimumInteractiveComponentSize()
            .clickable { onClick() }
            .clearAndSetSemantics {
                this.role = Role.Button
                this.contentDescription = contDesc
            }
            .then(background)
            .padding(horizontal = 15.dp, vertical = 10.dp),
    ) {
        // The icon resource comes from the same provider as the label, so icon and spoken text
        // always describe the same state; the icon itself has no description.
        Image(
            painter = painterResource(provider.getIconRes(isFavorited)),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(iconColor),
        )
        Spacer(Modifier.width(5.dp))
        // The visible caption is picked from the Current.Favorite keys, separately from the
        // provider label used for accessibility, so the two texts can differ.
        Text(
            text = (if (isFavorited) {
                StringKey.Media.Audio.Current.Favorite.IsFavorite
            } else {
                StringKey.Media.Audio.Current.Favorite.NotFavorite
            }).provideString(),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            lineHeight = 20.8.sp,
        )
    }
}

/**
 * Renders the section with mock state, the favourite flag overridden by the argument, all
 * callbacks as no-ops, and a black background behind the light foreground colours.
 */
@Composable
private fun Preview(isFavorited: Boolean) {
    val state = CurrentAudioMockData.state.copy(isSeriesFavorited = isFavorited)
    CurrentAudioDescription(
        state = state,
        canOpenSeries = true,
        onOpenSeriesClick = {},
        openUrl = {},
        setIsSeriesFavorited = {},
        isFavoritingEnabled = true,
        modifier = Modifier.background(Color.Black),
    )
}
