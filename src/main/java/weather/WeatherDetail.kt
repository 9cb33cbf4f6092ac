/*
 * Stacks the place, the temperature line, the description and the forecast in one 10dp-padded
 * column, all in the primary text colour. Only the place and the temperature line respond to taps.
 */
package weather

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import brand.primaryTextColor
import com.pritefen.section.teasers.weather.weatherdetail.WeatherDetailUiModel

/**
 * The weather of the feed: the place ([data]'s city when the user's place is known, else the
 * teaser's), the summary and forecast; a tap on the summary opens its link through
 * [interactionListener], a tap on the place asks [onUiAction] to load the weather again.
 */
@Composable
fun WeatherDetail(
    data: WeatherDetailData?,
    model: WeatherDetailUiModel,
    interactionListener: (String) -> Unit,
    onUiAction: () -> Unit,
) {
    val summary = model.summary
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        // A known user place takes precedence; with data null, the summary's location is shown.
        Text(
            text = data?.city ?: summary.location,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.primaryTextColor,
            modifier = Modifier.clickable { onUiAction() },
        )
        // Temperature and max/min are joined by one space, and a tap hands summary.clickout to
        // interactionListener.
        Text(
            text = "${summary.temperature} ${summary.maxMin}",
            fontSize = 22.sp,
            color = MaterialTheme.colors.primaryTextColor,
            modifier = Modifier.clickable { interactionListener(summary.clickout) },
        )
        Text(summary.description, color = MaterialTheme.colors.primaryTextColor)
        Text(model.forecast, color = MaterialTheme.colors.primaryTextColor)
    }
}
