/*
 * Shows a duration given in milliseconds as locale-formatted time text and gives screen readers a
 * separate spoken description built by the content description formatter; both strings are
 * remembered per duration value.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.material3.Text
import androidx.compose.ui.text.TextStyle
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.ext.formatAsTime

@Composable
internal fun AmaliaVideoDurationText(
    duration: Long,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    style: TextStyle = TextStyle.Default
) {
    val locale = LocalLocaleProvider.current
    val stringProvider = LocalStringProvider.current
    val formatter = AmaliaContentDescriptionFormatter(stringProvider)

    val durationText = remember(duration) {
        duration.formatAsTime(locale)
    }

    // Seconds are only spoken when the duration is shorter than an hour
    val contentDescription = remember(duration) {
        // The milliseconds are split into whole hours, minutes and seconds, dropping nanoseconds;
        // for example, 3,725,000 ms splits into 1 h 2 min 5 s and is passed as hours 1, minutes 2,
        // seconds 0, while 125,000 ms is passed as 0, 2 and 5.
        duration.toDuration(DurationUnit.MILLISECONDS).toComponents { hours, minutes, seconds, _ ->
            formatter.formatDuration(
                hours = hours.takeIf { it > 0 } ?: 0,
                minutes = minutes,
                seconds = seconds.takeIf { hours <= 0L } ?: 0
            )
        }
    }

    // The semantics modifier comes before the caller's modifier in the chain and attaches the
    // spoken description to this text node.
    Text(
        modifier = Modifier.semantics {
            this.contentDescription = contentDescription
        }.then(modifier),
        text = durationText,
        color = color,
        style = style
    )
}
