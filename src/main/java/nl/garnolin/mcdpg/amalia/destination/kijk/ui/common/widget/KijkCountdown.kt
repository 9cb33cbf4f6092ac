/*
 * Shows a title and a live countdown to the eventStartTimestamp of AmaliaKijkCountdownData, as
 * four boxed columns of days, hours, minutes and seconds. KijkCountdown keeps a remembered
 * KijkCountDownTime and replaces it once a second from a coroutine loop that calls
 * getCountDownTime. getCountDownTime splits the milliseconds between now and the event start into
 * whole units. The four localized labels are measured in the heading2 style to pick one shared
 * column width, and each column is drawn by KijkCountdownTime. The day, hour and minute columns
 * swap their semantics for a localized duration description, and the outer Column merges its
 * children into one accessibility node.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha10
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.LocalePreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkCountdownData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.ext.millisBetween
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Suppress("MagicNumber", "LongMethod")
@Composable
internal fun KijkCountdown(
    data: AmaliaKijkCountdownData,
    modifier: Modifier = Modifier,
    contentColor: Color = KijkCountdownDefaults.contentColor
) {
    val density = LocalDensity.current
    val stringProvider = LocalStringProvider.current
    val typography = LocalAmaliaTypography.current
    val coroutineScope = rememberCoroutineScope()
    val textMeasurer = rememberTextMeasurer()

    // The first value is computed here at first composition; after that it changes only through
    // the ticking loop below, and each assignment triggers recomposition.
    var time by remember { mutableStateOf(data.getCountDownTime()) }

    val dayLabel = provideString(StringKey.Common.Label.Days)
    val hourLabel = provideString(StringKey.Common.Label.Hours)
    val minuteLabel = provideString(StringKey.Common.Label.Minutes)
    val secondLabel = provideString(StringKey.Common.Label.Seconds)
    // These are pixel widths in the order days, hours, minutes, seconds, in the same style the
    // labels are drawn with. The list always has four entries, so max() below cannot fail on an
    // empty list.
    val labelMeasurements = listOf(
        textMeasurer.measure(
            text = dayLabel,
            style = typography.heading2
        ).size.width,
        textMeasurer.measure(
            text = hourLabel,
            style = typography.heading2
        ).size.width,
        textMeasurer.measure(
            text = minuteLabel,
            style = typography.heading2
        ).size.width,
        textMeasurer.measure(
            text = secondLabel,
            style = typography.heading2
        ).size.width
    )

    // Keyed on Unit, the effect starts once, and the loop runs in the remembered scope until the
    // composable leaves composition. The first refresh comes one second after start, and the loop
    // has no exit condition of its own.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            while (true) {
                delay(1.seconds)
                time = data.getCountDownTime()
            }
        }
    }

    // mergeDescendants lets a screen reader treat the title and the four columns as one element.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With softWrap off, the title does not break at the available width and is ellipsized
        // instead; only explicit line breaks can add lines, up to three.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = data.title,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 3,
            color = contentColor,
            style = typography.heading2
        )

        // BoxWithConstraints exposes the incoming maxWidth in pixels, which decides the column
        // width below.
        BoxWithConstraints {
            val spacing = 16.dp
            val spacingPx = with(density) { spacing.toPx() }
            val maxSpace = labelMeasurements.max()

            // Worked example: label widths 80, 100, 120 and 90 px at density 2 give spacingPx 32,
            // spacingTotal 96 and totalNeeded 120 × 4 + 96 = 576. A maxWidth of 600 keeps 120 px
            // per column, while a maxWidth of 500 gives (500 − 96) / 4 = 101 px. At exactly 576
            // the shared branch also yields 120.
            val spacingTotal = spacingPx * (labelMeasurements.size - 1)
            val totalNeeded = maxSpace * labelMeasurements.size + spacingTotal
            // Use the widest label when all items fit, otherwise share the remaining width evenly
            val availableWidth = maxSpace.takeIf { constraints.maxWidth > totalNeeded }
                ?: (constraints.maxWidth - spacingTotal).toInt() / labelMeasurements.size
            // Modifier.width takes Dp, so the pixel result is converted back with the same density
            // it was computed with.
            val fixedItemWidth = with(density) { availableWidth.toDp() }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement =
                Arrangement.spacedBy(
                    space = spacing,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // clearAndSetSemantics drops the label and number texts inside this column and
                // exposes only a localized duration string built from the current day count. The
                // lambda reads time, so the description follows each tick.
                KijkCountdownTime(
                    modifier = Modifier
                        .width(fixedItemWidth)
                        .clearAndSetSemantics {
                            contentDescription =
                                stringProvider(
                                    key = StringKey.Common.ContentDescription.Duration.Days(time.days.toInt())
                                )
                        },
                    time = time.days,
                    label = dayLabel,
                    contentColor = contentColor
                )
                KijkCountdownTime(
                    modifier = Modifier
                        .width(fixedItemWidth)
                        .clearAndSetSemantics {
                            contentDescription =
                                stringProvider(
                                    key = StringKey.Common.ContentDescription.Duration.Hours(time.hours.toInt())
                                )
                        },
                    time = time.hours,
                    label = hourLabel,
                    contentColor = contentColor
                )
                KijkCountdownTime(
                    modifier = Modifier
                        .width(fixedItemWidth)
                        .clearAndSetSemantics {
                            contentDescription =
                                stringProvider(
                                    key = StringKey.Common.ContentDescription.Duration.Minutes(time.minutes.toInt())
                                )
                        },
                    time = time.minutes,
                    label = minuteLabel,
                    contentColor = contentColor
                )
                // This column has no replacement description, so its label and number texts stay
                // part of the merged node.
                KijkCountdownTime(
                    modifier = Modifier.width(fixedItemWidth),
                    time = time.seconds,
                    label = secondLabel,
                    contentColor = contentColor
                )
            }
        }
    }
}

/**
 * The preview runs once per locale supplied by LocalePreviewProvider and passes an empty content
 * lambda to KijkDestinationPreview.
 */
@SuppressWarnings("UnusedPrivateMember")
@Preview
@Composable
private fun KijkCountdownPreview(
    @PreviewParameter(provider = LocalePreviewProvider::class)
    locale: AmaliaSdkLocale
) {
    KijkDestinationPreview(locale) {
    }
}

/**
 * Draws one column: the label on a single ellipsized line above a fixed 60 by 44 dp rounded box
 * holding the number. The box size does not follow the column width given through modifier.
 */
@Suppress("LongMethod")
@Composable
private fun KijkCountdownTime(
    time: Long,
    label: String,
    contentColor: Color,
    modifier: Modifier = Modifier
) {
    val typography = LocalAmaliaTypography.current
    val shape = RoundedCornerShape(
        size = 5.dp
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            color = contentColor,
            style = typography.heading2
        )
        Box(
            modifier = Modifier
                .size(
                    width = 60.dp,
                    height = 44.dp
                )
                .border(
                    width = 1.dp,
                    color = contentColor,
                    shape = shape
                )
                .background(
                    color = AmaliaColors.white.alpha10,
                    shape = shape
                ),
            contentAlignment = Alignment.Center
        ) {
            // toString gives the plain decimal value with no zero padding, so five seconds reads
            // "5", not "05".
            Text(
                text = time.toString(),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                color = contentColor,
                style = typography.heading2
            )
        }
    }
}

/**
 * Converts the gap from now to eventStartTimestamp into whole days plus the hour, minute and
 * second remainders; integer division drops any leftover milliseconds. Worked example: 90,061,000
 * ms gives 1 day, a remainder of 3,661,000 → 1 hour, 61,000 → 1 minute, 1,000 → 1 second. If the
 * gap is negative, Long / and % keep the sign of the dividend, so every part comes out zero or
 * negative.
 */
@Suppress("MagicNumber")
private fun AmaliaKijkCountdownData.getCountDownTime(): KijkCountDownTime {
    val millisBetween = Clock.System.now().millisBetween(
        Instant.fromEpochMilliseconds(eventStartTimestamp)
    )

    // The unit lengths are 86,400,000, 3,600,000, 60,000 and 1,000 ms. Taking each remainder by
    // the next larger unit keeps hours in 0..23 and minutes and seconds in 0..59 for a
    // non-negative gap.
    val day = 1.days.inWholeMilliseconds
    val hour = 1.hours.inWholeMilliseconds
    val minute = 1.minutes.inWholeMilliseconds
    val second = 1.seconds.inWholeMilliseconds

    return KijkCountDownTime(
        days = millisBetween / day,
        hours = (millisBetween % day) / hour,
        minutes = (millisBetween % hour) / minute,
        seconds = (millisBetween % minute) / second
    )
}
