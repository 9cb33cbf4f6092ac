/*
 * Builds the main "current audio" detail screen in Compose: a full-size box holding a vertically
 * scrolling column, plus a fade overlay at the bottom. Inside the column, a custom layout stacks
 * four sections in order: a top gap, the image section, the block with title, seekbar, timestamps,
 * controls and action bar, and a disclaimer or description. The outer composable reads colors from
 * the current-audio theme composition local and hands state fields and callbacks down to the
 * private section composables. The image is sized so that the top gap, image and controls block
 * together fit the visible height. A preview entry point renders the screen with mock data.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.CurrentAudioActionBar
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFade
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFadeValue
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.CurrentAudioColors
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

/**
 * Lays out the whole detail screen and forwards each callback unchanged to the section that uses
 * it. The only state it owns is the remembered scroll state; everything else comes from the
 * parameters.
 */
@Composable
internal fun CurrentAudioItemDetail(
    state: CurrentAudioSectionState,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    onQueueClick: () -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    onSpeedClick: () -> Unit,
    setItemIndex: (Int) -> Unit,
    actions: List<CurrentAudioAction>,
    activeActions: List<CurrentAudioAction>,
    openUrl: (String) -> Unit,
    openAudioItem: () -> Unit,
    canOpenSeries: Boolean,
    openSeries: () -> Unit,
    setIsSeriesFavorited: (Boolean) -> Unit,
    isFavoritingEnabled: Boolean,
) {
    // The theme comes from a composition local, so an ancestor must provide it; its foreground
    // color is reused for every text, icon and seekbar below.
    val theme = LocalCurrentAudioTheme.current
    val colors = theme.colors
    val foregroundColor = colors.foreground
    // Remembered so the scroll offset survives recompositions; it is used only by the column's
    // verticalScroll.
    val scrollState = rememberScrollState()

    val description = state.descriptionHtml
    val disclaimer = state.disclaimer
    // Controls only whether the bottom fade is shown. Example: descriptionHtml "" and disclaimer
    // null gives false, so the fade is hidden; any non-blank description or any disclaimer gives
    // true.
    val isScrollable = !description.isNullOrBlank() || disclaimer != null

    // One horizontal margin shared by every section, so their content lines up at the edges.
    val sideMarginDp = 15.dp

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Captured outside the scrolling column on purpose: inside verticalScroll the incoming max
        // height is unbounded, so only this outer value tells the measure policy how tall the
        // visible area is.
        val viewportHeight = constraints.maxHeight

        Column(
            modifier =
                Modifier.fillMaxSize()
                    .verticalScroll(scrollState),
        ) {
            // The image gets the viewport height left over by the other sections
            // (keeping 50dp free), but never less than 50dp.
            val measurePolicy =
                remember(viewportHeight) {
                    // Reads the children by index, so it depends on the Layout content emitting
                    // its four sections in exactly the order given below. The constraints here
                    // come from inside the scroll container, so their max height is unbounded.
                    MeasurePolicy { measurables, constraints ->
                        val reservedHeightPx = 50.dp.toPx()
                        val aboveImage = measurables[0]
                        val image = measurables[1]
                        val underImage = measurables[2]
                        val descriptionSection = measurables[3]
                        // The sections above and below the image are measured first, at their
                        // natural height, because the image's height limit is derived from theirs.
                        val aboveImagePlaceable = aboveImage.measure(constraints)
                        val underImagePlaceable = underImage.measure(constraints)
                        val minImageHeightPx = 50.dp.toPx().toInt()
                        val occupiedHeight = aboveImagePlaceable.height + underImagePlaceable.height + reservedHeightPx
                        // Example at density 3: viewport 2000px, top gap 90px, controls block
                        // 900px, reserve 150px gives 2000 - 1140 = 860px. If the controls block
                        // were 1900px, the result would be negative and is raised to the 150px
                        // minimum.
                        val imageMaxHeight = (viewportHeight - occupiedHeight).toInt().coerceAtLeast(minImageHeightPx)
                        // The image gets min 0 and max imageMaxHeight, so it may end up shorter
                        // than the space left for it; the other two sections reuse the incoming
                        // constraints.
                        val placeables =
                            listOf(
                                aboveImagePlaceable,
                                image.measure(
                                    constraints.copy(
                                        minWidth = 0,
                                        maxWidth = constraints.maxWidth,
                                        minHeight = 0,
                                        maxHeight = imageMaxHeight,
                                    ),
                                ),
                                underImagePlaceable,
                                descriptionSection.measure(constraints),
                            )
                        // The layout is as tall as all four sections together, which can exceed
                        // the viewport; the surrounding verticalScroll handles the overflow.
                        val totalHeight = placeables.sumOf { it.height }
                        // The width is constraints.maxWidth, which the fillMaxWidth modifier on
                        // the Layout keeps bounded inside the scrolling column.
                        layout(constraints.maxWidth, totalHeight) {
                            // Sections are stacked top to bottom with no gaps; each one starts
                            // where the previous one ended. placeRelative mirrors the zero x
                            // offset in right-to-left layouts.
                            var y = 0
                            placeables.forEach { placeable ->
                                placeable.placeRelative(0, y)
                                y += placeable.height
                            }
                        }
                    }
                }

            // The order of the four children here must match indices 0 to 3 in the measure policy;
            // reordering them would size the wrong section as the image.
            Layout(
                content = {
                    CurrentAudioItemDetailAboveImageSection()

                    CurrentAudioItemDetailImageSection(
                        state = state,
                        setItemIndex = setItemIndex,
                    )

                    CurrentAudioItemDetailUnderImageSection(
                        state = state,
                        sideMarginDp = sideMarginDp,
                        premiumIconRes = premiumIconRes,
                        liveIconRes = liveIconRes,
                        openAudioItem = openAudioItem,
                        openSeries = openSeries,
                        foregroundColor = foregroundColor,
                        onSeek = onSeek,
                        onSeekFinished = onSeekFinished,
                        onControlClick = onControlClick,
                        colors = colors,
                        onSpeedClick = onSpeedClick,
                        onQueueClick = onQueueClick,
                        actions = actions,
                        activeActions = activeActions,
                    )

                    CurrentAudioItemDetailDescriptionSection(
                        disclaimer = disclaimer,
                        sideMarginDp = sideMarginDp,
                        foregroundColor = foregroundColor,
                        openUrl = openUrl,
                        state = state,
                        canOpenSeries = canOpenSeries,
                        openSeries = openSeries,
                        setIsSeriesFavorited = setIsSeriesFavorited,
                        isFavoritingEnabled = isFavoritingEnabled,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                measurePolicy = measurePolicy,
            )
        }

        // Declared after the column, so it is drawn on top of it, pinned to the bottom edge of the
        // box. Its visibility depends only on isScrollable, not on the current scroll position.
        CurrentAudioSectionScrollFade(
            isVisible = isScrollable,
            backgroundColor = colors.background,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * A fixed 30dp gap; as child 0 of the custom layout, its height counts against the image's space.
 */
@Composable
private fun CurrentAudioItemDetailAboveImageSection() {
    Spacer(
        modifier = Modifier.height(30.dp),
    )
}

/**
 * Shows either the disclaimer or the description, never both, and ends with space that lets the
 * last content scroll above the fade.
 */
@Composable
private fun CurrentAudioItemDetailDescriptionSection(
    disclaimer: AmaliaAudioPlayable.Disclaimer?,
    sideMarginDp: Dp,
    foregroundColor: Color,
    openUrl: (String) -> Unit,
    state: CurrentAudioSectionState,
    canOpenSeries: Boolean,
    openSeries: () -> Unit,
    setIsSeriesFavorited: (Boolean) -> Unit,
    isFavoritingEnabled: Boolean,
) {
    Column {
        Spacer(
            modifier = Modifier.height(32.dp),
        )

        // A non-null disclaimer takes precedence: the description is then not rendered, even if
        // descriptionHtml has text.
        if (disclaimer != null) {
            Disclaimer(
                modifier = Modifier.fillMaxWidth().padding(horizontal = sideMarginDp),
                disclaimer = disclaimer,
                openUrl = openUrl,
                foregroundColor = foregroundColor,
            )
        } else {
            CurrentAudioDescription(
                state = state,
                canOpenSeries = canOpenSeries,
                onOpenSeriesClick = openSeries,
                openUrl = openUrl,
                setIsSeriesFavorited = setIsSeriesFavorited,
                isFavoritingEnabled = isFavoritingEnabled,
                modifier =
                    Modifier.padding(
                        horizontal = sideMarginDp,
                    ),
            )
        }

        // The navigation bar inset plus the fade height; the last line of text can scroll clear of
        // both the system bar and the fade overlay.
        Spacer(
            modifier = Modifier.navigationBarsPadding().height(CurrentAudioSectionScrollFadeValue.height),
        )
    }
}

/**
 * Passes the queue items and the current queue index to the image section; setItemIndex is passed
 * through unchanged.
 */
@Composable
private fun CurrentAudioItemDetailImageSection(
    state: CurrentAudioSectionState,
    setItemIndex: (Int) -> Unit,
) {
    CurrentAudioImageSection(
        items = state.queueItems,
        currentItemIndex = state.queueItemsIndex,
        isPremiumPlaceholder = state.isPremiumPlaceholder,
        setItemIndex = setItemIndex,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Its measured height is what the image gives way to, so every spacer and row added here shrinks
 * the image, down to its 50dp minimum. Fixed gaps of 15, 15, 22 and 22dp separate the title,
 * seekbar, timestamps, control bar and action bar.
 */
@Composable
private fun CurrentAudioItemDetailUnderImageSection(
    state: CurrentAudioSectionState,
    sideMarginDp: Dp,
    premiumIconRes: Int,
    liveIconRes: Int,
    openAudioItem: () -> Unit,
    openSeries: () -> Unit,
    foregroundColor: Color,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    colors: CurrentAudioColors,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    actions: List<CurrentAudioAction>,
    activeActions: List<CurrentAudioAction>,
) {
    Column {
        Spacer(
            modifier = Modifier.height(15.dp),
        )
        CurrentAudioTitle(
            title = state.currentItemTitle,
            seriesName = state.podcastSeriesName,
            typeTag = state.typeTag,
            premiumIconRes = premiumIconRes,
            liveIconRes = liveIconRes,
            onTitleClick = openAudioItem,
            onSeriesNameClick = openSeries,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = sideMarginDp,
                    ),
        )
        Spacer(
            modifier = Modifier.height(15.dp),
        )
        // Unlike its siblings, the seekbar takes the side margin as a parameter rather than
        // through a padding modifier.
        CurrentAudioSeekbar(
            state = state,
            sideMargin = sideMarginDp,
            foregroundColor = foregroundColor,
            onSeek = onSeek,
            onSeekFinished = onSeekFinished,
        )
        TimestampRow(
            state = state,
            modifier = Modifier.padding(horizontal = sideMarginDp),
            foregroundColor = foregroundColor,
        )
        Spacer(
            modifier = Modifier.height(22.dp),
        )
        CurrentAudioPlayerControlBar(
            isPlaying = state.isPlaying,
            controls = state.controls,
            onControlClick = onControlClick,
            modifier = Modifier.padding(horizontal = sideMarginDp),
        )
        Spacer(
            modifier = Modifier.height(22.dp),
        )
        CurrentAudioActionBar(
            speed = state.currentSpeed,
            onSpeedClick = onSpeedClick,
            onQueueClick = onQueueClick,
            actions = actions,
            null,
            activeActions = activeActions,
            backgroundColor = colors.background,
            foregroundColor = foregroundColor,
            modifier =
                Modifier.padding(
                    horizontal = sideMarginDp,
                ),
        )
    }
}

/**
 * Puts elapsed time at the start and remaining time at the end; the weighted spacer takes up the
 * width between them. Both use the same 14sp size.
 */
@Composable
private fun TimestampRow(
    state: CurrentAudioSectionState,
    foregroundColor: Color,
    modifier: Modifier = Modifier,
) {
    val tsSize = 14.sp
    Row(
        modifier =
            modifier
                .fillMaxWidth(),
    ) {
        CurrentTimestamp(
            duration = state.progressTime,
            foregroundColor = foregroundColor,
            fontSize = tsSize,
        )
        Spacer(
            modifier = Modifier.weight(1f),
        )
        RemainingTimestamp(
            duration = state.remainingDuration,
            foregroundColor = foregroundColor,
            fontSize = tsSize,
        )
    }
}

/**
 * A null duration renders empty text with an empty content description, so the row keeps its
 * layout while the time is unknown.
 */
@Composable
private fun CurrentTimestamp(
    duration: AmaliaAccessibleDuration?,
    foregroundColor: Color,
    fontSize: TextUnit,
) {
    Text(
        text = duration?.formattedText ?: "",
        modifier =
            Modifier.semantics {
                contentDescription = duration?.contentDescription ?: ""
            },
        color = foregroundColor,
        fontSize = fontSize,
    )
}

@Composable
private fun RemainingTimestamp(
    duration: AmaliaAccessibleDuration?,
    foregroundColor: Color,
    fontSize: TextUnit,
) {
    // The duration's spoken form is wrapped in a localized remaining-duration string; if the
    // duration or its content description is null, an empty description is used.
    val contentDescription =
        duration?.contentDescription?.let {
            provideString(StringKey.Common.ContentDescription.RemainingDuration(formattedDuration = it))
        } ?: ""
    // Always prefixed with a minus sign. For example, formattedText "12:34" shows "-12:34", and a
    // null duration shows just "-".
    Text(
        text = "-${duration?.formattedText ?: ""}",
        modifier =
            Modifier.semantics {
                this.contentDescription = contentDescription
            },
        color = foregroundColor,
        fontSize = fontSize,
    )
}

/**
 * A rounded, translucent black row holding a tinted indicator icon, the message, and a tappable
 * more-info label that passes moreInfoUrl to openUrl.
 */
@Composable
private fun Disclaimer(
    foregroundColor: Color,
    disclaimer: AmaliaAudioPlayable.Disclaimer,
    openUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .height(IntrinsicSize.Min)
                .background(
                    color = AmaliaColors.black.copy(alpha = .2f),
                    shape = RoundedCornerShape(5.dp),
                )
                .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative only: a null contentDescription keeps it out of accessibility output, and the
        // tint matches the text color.
        Image(
            painter = painterResource(R.drawable.mcdpg_current_audio_ai_indicator),
            modifier = Modifier.size(16.dp),
            contentDescription = null,
            colorFilter = ColorFilter.tint(foregroundColor),
        )
        Spacer(
            modifier = Modifier.size(10.dp),
        )
        // The weight lets the message take all width left after the icon, the spacers and the
        // more-info box, wrapping onto more lines if needed.
        Text(
            modifier = Modifier.weight(1f),
            text = disclaimer.message,
            color = foregroundColor,
            fontSize = 14.sp,
        )
        Spacer(
            modifier = Modifier.size(10.dp),
        )
        // The minimum interactive size enlarges the touch target around the short label, and the
        // Button role tells accessibility services it can be activated.
        Box(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .minimumInteractiveComponentSize()
                    .clickable(
                        onClick = {
                            openUrl(disclaimer.moreInfoUrl)
                        },
                    ).semantics {
                        role = Role.Button
                    },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = disclaimer.moreInfoText,
                color = foregroundColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Renders the detail screen in a black box of the given height in dp, using mock state and
 * actions, no-op callbacks and no active actions. The height becomes viewportHeight, so different
 * values show how the image shrinks.
 */
@Suppress("LongParameterList")
@Composable
fun PreviewCurrentAudioSectionMain(height: Int) {
    Box(
        modifier =
            Modifier
                .background(Color.Black)
                .fillMaxWidth()
                .height(height.dp),
    ) {
        val mockData = CurrentAudioMockData
        val state = mockData.state
        val actions = mockData.actions
        CurrentAudioItemDetail(
            state = state,
            premiumIconRes = R.drawable.mcdpg_ic_premium_game,
            liveIconRes = R.drawable.mcdpg_current_audio_live,
            onSeek = {},
            onSeekFinished = {},
            onQueueClick = {},
            onControlClick = {},
            onSpeedClick = {},
            setItemIndex = {},
            actions = actions,
            activeActions = emptyList(),
            openUrl = {},
            openAudioItem = {},
            canOpenSeries = true,
            openSeries = {},
            setIsSeriesFavorited = {},
            isFavoritingEnabled = true,
        )
    }
}
