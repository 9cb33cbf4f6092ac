/*
 * Renders the current audio title in Compose, with an optional premium or live badge set inline
 * before the title and an optional series name line below it. CurrentAudioTitle stacks three title
 * layouts in one Box, and each one is measured. One layout is never placed and only reserves
 * height: two title lines plus the series line. Of the other two, only one is placed, picked by
 * whether seriesName is null. Both title paths go through TitleCommon, which builds the annotated
 * text and sizes the badge placeholder so that font scale does not change it.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun CurrentAudioTitle(
    title: String,
    seriesName: String?,
    typeTag: CurrentAudioTypeTag,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    onTitleClick: () -> Unit,
    onSeriesNameClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // An invisible variant is still measured and takes up space, but is not placed
    fun Modifier.isVisible(visible: Boolean): Modifier {
        if (visible) {
            // When visible, the receiver is returned unchanged, so no extra layout step is added.
            return this
        }
        return layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)

            // The node reports the child's full measured size to the Box but never places the
            // child, so nothing inside it is drawn. The Box still grows to the largest child,
            // hidden ones included.
            layout(width = placeable.width, height = placeable.height) {}
        }
    }

    // All three layouts use the same theme foreground color, so it is read once here.
    val currentAudioColors = LocalCurrentAudioTheme.current.colors

    // All three variants are always measured inside the same Box; only the matching one is placed.
    Box(modifier = modifier) {
        // This variant is used to determine how tall the title may need to be; it is always invisible
        TitleWithSeriesName(
            foregroundColor = currentAudioColors.foreground,
            premiumIconRes = premiumIconRes,
            liveIconRes = liveIconRes,
            title = title,
            typeTag = typeTag,
            seriesName = seriesName,
            titleMinLines = 2,
            onTitleClick = {},
            onSeriesNameClick = {},
            modifier = Modifier.isVisible(false)
        )

        // This variant of the title is rendered when a seriesName is available
        TitleWithSeriesName(
            foregroundColor = currentAudioColors.foreground,
            premiumIconRes = premiumIconRes,
            liveIconRes = liveIconRes,
            title = title,
            typeTag = typeTag,
            seriesName = seriesName,
            titleMinLines = 1,
            onTitleClick = onTitleClick,
            onSeriesNameClick = onSeriesNameClick,
            modifier = Modifier.isVisible(seriesName != null)
        )

        // This variant of the title is rendered when a seriesName is not available
        TitleWithoutSeriesName(
            foregroundColor = currentAudioColors.foreground,
            premiumIconRes = premiumIconRes,
            liveIconRes = liveIconRes,
            title = title,
            typeTag = typeTag,
            onTitleClick = onTitleClick,
            modifier = Modifier.isVisible(seriesName == null)
        )
    }
}

/**
 * Since seriesName is non-null here, only the layout with the series line is placed.
 */
@Composable
private fun Preview() {
    CurrentAudioTitle(
        title = CurrentAudioMockData.state.currentItemTitle,
        seriesName = "Series name",
        typeTag = CurrentAudioMockData.state.typeTag,
        premiumIconRes = R.drawable.mcdpg_ic_premium_game,
        liveIconRes = R.drawable.mcdpg_current_audio_live,
        onTitleClick = { },
        onSeriesNameClick = { }
    )
}

/**
 * Callers fix the line limits. The series layout uses at most 2 lines and passes minLines through
 * (1 or 2). The layout without a series uses exactly 3 lines.
 */
@Composable
private fun TitleCommon(
    foregroundColor: Color,
    maxLines: Int,
    minLines: Int,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    title: String?,
    typeTag: CurrentAudioTypeTag,
    modifier: Modifier = Modifier
) {
    // The text starts with the badge placeholder only for Premium and Live. For any other tag, it
    // is just the title, and the inlineContent entry below is never used.
    val text = buildAnnotatedString {
        // The placeholder space needs `appendInlineContent` to succeed and/or exist
        when (typeTag) {
            // This key must match the key in the inlineContent map, or the placeholder has no
            // content to show.
            CurrentAudioTypeTag.Premium, CurrentAudioTypeTag.Live -> {
                // See below; "CurrentAudioTypeTag"
                appendInlineContent("CurrentAudioTypeTag")
            }
            else -> {}
        }

        // A null title leaves only the badge, or empty text when there is no badge.
        if (title != null) {
            append(title)
        }
    }

    @Composable
    fun toNonScaledTextUnit(dp: Dp): TextUnit {
        // Divides by font scale to produce the sp value, e.g. at font scale 2.0, 50.dp gives 25.sp.
        val fontScale = LocalDensity.current.fontScale
        val sp = dp.value / fontScale
        return sp.sp
    }

    // Both placeholder sides are converted from dp, so the badge box stays 50 by 15 dp at every
    // font scale. At scale 1.0, 50.dp gives 50.sp; at scale 2.0, it gives 25.sp, which again
    // renders as 50 dp.
    val inlineContent = mapOf(
        "CurrentAudioTypeTag" to InlineTextContent(
            Placeholder(toNonScaledTextUnit(50.dp), toNonScaledTextUnit(15.dp), PlaceholderVerticalAlign.TextCenter)
        ) {
            // The badge is drawn inside the placeholder box reserved in the text line.
            CurrentAudioTypeTagBadge(typeTag, premiumIconRes, liveIconRes, Modifier)
        }
    )

    // Each title layout applies this tag, the hidden ones included, so up to three nodes carry it
    // at once.
    Text(
        text = text,
        modifier = modifier.testTag("CurrentAudioPageAudioTitle"),
        color = foregroundColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent
    )
}

/**
 * Title and series name each get their own click target. The hidden height-reserving copy passes
 * no-op handlers and minLines 2.
 */
@Composable
private fun TitleWithSeriesName(
    foregroundColor: Color,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    title: String?,
    typeTag: CurrentAudioTypeTag,
    seriesName: String?,
    titleMinLines: Int,
    onTitleClick: () -> Unit,
    onSeriesNameClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val currentAudioColors = LocalCurrentAudioTheme.current.colors

    Column(modifier = modifier) {
        // This label is announced by accessibility services as the title's click action.
        val openContentHint = provideString(StringKey.Media.Audio.ClickLabel.OpenContent)
        TitleCommon(
            foregroundColor = foregroundColor,
            maxLines = 2,
            minLines = titleMinLines,
            premiumIconRes = premiumIconRes,
            liveIconRes = liveIconRes,
            title = title,
            typeTag = typeTag,
            modifier = Modifier.clickable(
                onClick = { onTitleClick() },
                onClickLabel = openContentHint
            )
        )

        // A 2.dp gap sits between the title and the series line.
        Spacer(modifier = Modifier.height(2.dp))

        val openSeriesHint = provideString(StringKey.Media.Audio.ClickLabel.OpenSeries)
        // With minLines 1, the series line keeps one line of height even when empty. This lets the
        // hidden layout reserve that space when seriesName is null.
        Text(
            text = seriesName.orEmpty(), // An empty text is rendered when there is no series name
            modifier = Modifier
                .clickable(
                    onClick = { onSeriesNameClick() },
                    onClickLabel = openSeriesHint
                )
                .testTag("CurrentAudioPageSeriesName"),
            color = currentAudioColors.subtitle,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
            minLines = 1
        )
    }
}

/**
 * Setting both minLines and maxLines to 3 fixes this layout at exactly three title lines, whatever
 * the title length.
 */
@Composable
private fun TitleWithoutSeriesName(
    foregroundColor: Color,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    title: String?,
    typeTag: CurrentAudioTypeTag,
    onTitleClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val openContentHint = provideString(StringKey.Media.Audio.ClickLabel.OpenContent)
    TitleCommon(
        foregroundColor = foregroundColor,
        maxLines = 3,
        minLines = 3,
        premiumIconRes = premiumIconRes,
        liveIconRes = liveIconRes,
        title = title,
        typeTag = typeTag,
        modifier = modifier.clickable(
            onClick = { onTitleClick() },
            onClickLabel = openContentHint
        )
    )
}
