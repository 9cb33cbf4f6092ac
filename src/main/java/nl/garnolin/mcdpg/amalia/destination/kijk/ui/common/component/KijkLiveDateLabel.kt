/*
 * Builds the text label for a live event's date from where its start/end range lies relative to
 * the current moment, and shows it in a Compose Text. The composable reads the locale and string
 * provider from composition locals and hands them to getDateLabel. That function picks a StringKey
 * branch in priority order (ongoing, ended, starting within the hour, within six hours, today,
 * tomorrow, later) and formats the start with local date patterns. Two private helpers choose
 * singular or plural key variants for the countdown branches.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLiveEventData
import nl.garnolin.mcdpg.amalia.ext.atEndOfDayIn
import nl.garnolin.mcdpg.amalia.ext.formatLocal
import nl.garnolin.mcdpg.amalia.ext.minutesBetween
import nl.garnolin.mcdpg.amalia.ext.sameDayAs
import nl.garnolin.mcdpg.amalia.ext.sameYearAs

@Composable
fun KijkLiveDateLabel(
    data: AmaliaKijkLiveEventData,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default,
) {
    // A locale must be provided by LocalLocaleProvider above this composable; if it is null, the
    // !! throws.
    val locale = LocalLocaleProvider.current!!
    val stringProvider = LocalStringProvider.current
    Text(
        text =
            data.getDateLabel(
                locale = locale,
                stringProvider = stringProvider,
            ),
        modifier = modifier,
        color = color,
        style = style,
    )
}

/**
 * The when branches are tested top to bottom, so earlier cases win: an event that has started and
 * not ended is reported as active even when other branches would also match. The now and timeZone
 * defaults can be overridden to get a fixed clock and zone.
 */
@Suppress("CyclomaticComplexMethod")
fun AmaliaKijkLiveEventData.getDateLabel(
    locale: Locale,
    stringProvider: StringProvider,
    now: Instant = Clock.System.now(),
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): String {
    val range = range
    val startAt = range.start

    val rangeStartLocalDateTime = range.start.toLocalDateTime(timeZone)
    // This is exactly 24 hours after now, not the next calendar day, so on a daylight-saving
    // change it can land on a different clock time.
    val tomorrow = now.plus(1.days)

    val stringKey =
        when {
            // The start date of an ongoing event is shown only as a time when it began today;
            // otherwise the day and month are added.
            range.contains(now) && startAt.sameDayAs(now) -> {
                StringKey.Destination.Kijk.Live.ActiveToday(
                    startAt.formatLocal("HH:mm", locale, timeZone),
                )
            }

            range.contains(now) -> {
                StringKey.Destination.Kijk.Live.ActiveRecently(
                    startAt.formatLocal("d MMMM HH:mm", locale, timeZone),
                )
            }

            // Ended events omit the year when the start falls in the current year.
            range.endInclusive < now && startAt.sameYearAs(now) -> {
                StringKey.Destination.Kijk.Live.Past(
                    startAt.formatLocal("EEEE d MMMM HH:mm", locale, timeZone),
                )
            }

            range.endInclusive < now -> {
                StringKey.Destination.Kijk.Live.Past(
                    startAt.formatLocal("EEEE d MMMM yyyy HH:mm", locale, timeZone),
                )
            }

            // For example, a start 45 minutes ahead gives the plural minutes key with 45.
            startAt > now && startAt < now.plus(1.hours) -> {
                // Within 60 minutes
                getWithinMinutesKey(minutes = now.minutesBetween(startAt))
            }

            startAt > now && startAt < now.plus(6.hours) -> {
                // Within 6 hours
                getWithinHoursKey(
                    minutes = now.minutesBetween(startAt),
                )
            }

            // Reached only once the start is at least six hours away; the start must also fall
            // before the end of today as given by atEndOfDayIn.
            startAt.sameDayAs(now) && rangeStartLocalDateTime < now.atEndOfDayIn(timeZone) -> {
                StringKey.Destination.Kijk.Live.Today(
                    startAt.formatLocal("HH:mm", locale, timeZone),
                )
            }

            startAt.sameDayAs(tomorrow) && rangeStartLocalDateTime < tomorrow.atEndOfDayIn(timeZone) -> {
                StringKey.Destination.Kijk.Live.Tomorrow(
                    startAt.formatLocal("HH:mm", locale, timeZone),
                )
            }

            startAt.sameYearAs(now) -> {
                StringKey.Destination.Kijk.Live.Upcoming(
                    startAt.formatLocal("EEEE d MMMM", locale, timeZone),
                    startAt.formatLocal("HH:mm", locale, timeZone),
                )
            }

            else -> {
                StringKey.Destination.Kijk.Live.Upcoming(
                    startAt.formatLocal("EEEE d MMMM yyyy", locale, timeZone),
                    startAt.formatLocal("HH:mm", locale, timeZone),
                )
            }
        }

    // Only the first character of the resolved string is uppercased, using Locale.ROOT so the
    // result does not depend on the device language.
    return stringProvider
        .invoke(stringKey)
        .replaceFirstChar { it.uppercase(Locale.ROOT) }
}

/**
 * Splits a minute count into whole hours and leftover minutes to choose the key. For example, 125
 * minutes gives hour 2 and minute 5, which matches only the last branch, and 61 gives hour 1 and
 * minute 1, which is the singular hour and singular minute case.
 */
private fun getWithinHoursKey(minutes: Long): StringKey.Destination.Kijk.Live.WithinHours {
    val hour = minutes / 60
    val minute = minutes % 60

    val stringKey =
        when {
            // Branch order matters: cases with zero leftover minutes are checked first, and any
            // combination not listed falls through to the plural-plural key.
            hour > 1 && minute == 0L -> {
                StringKey.Destination.Kijk.Live.WithinHours.PluralHour(hours = hour)
            }

            hour == 1L && minute == 0L -> {
                StringKey.Destination.Kijk.Live.WithinHours.SingularHour(hour = hour)
            }

            hour == 1L && minute == 1L -> {
                StringKey.Destination.Kijk.Live.WithinHours.SingularHourSingularMinute(hour = hour, minute = minute)
            }

            hour == 1L && minute > 1L -> {
                StringKey.Destination.Kijk.Live.WithinHours.SingularHourPluralMinute(hour = hour, minutes = minute)
            }

            hour > 1L && minute == 1L -> {
                StringKey.Destination.Kijk.Live.WithinHours.PluralHourSingularMinute(hours = hour, minute = minute)
            }

            else -> {
                StringKey.Destination.Kijk.Live.WithinHours.PluralHourPluralMinute(hours = hour, minutes = minute)
            }
        }

    return stringKey
}

/**
 * Only exactly one minute uses the singular key; every other count, including zero, uses the
 * plural one.
 */
private fun getWithinMinutesKey(minutes: Long): StringKey.Destination.Kijk.Live.WithinMinutes {
    if (minutes == 1L) {
        return StringKey.Destination.Kijk.Live.WithinMinutes.Singular(minutes)
    }
    return StringKey.Destination.Kijk.Live.WithinMinutes.Plural(minutes)
}
