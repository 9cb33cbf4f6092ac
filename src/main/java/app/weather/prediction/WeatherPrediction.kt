/*
 * Draws a multi-day weather forecast card in Compose. The card has a fixed heading, one table row
 * for each entry of the model's day list, and a tertiary button whose click hands the model's
 * clickout string to the caller's onClickout callback. WeatherPrediction owns the layout and the
 * loop, and TableRow splits each Day into five weighted cells. TextCell and ImageCell are RowScope
 * extensions so they can use Row weights. The composables hold no state; everything shown comes
 * from the WeatherPredictionUiModel passed in.
 */
package app.weather.prediction

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import com.pritefen.R
import com.pritefen.section.teasers.weather.weatherprediction.Day
import com.pritefen.section.teasers.weather.weatherprediction.WeatherPredictionUiModel
import theme.headingFont

@Composable
fun WeatherPrediction(
    data: WeatherPredictionUiModel,
    onClickout: (String) -> Unit,
) {
    // The background and the 20 dp padding sit on the outer column, so the heading, the rows and
    // the button share one coloured, inset panel and are centred horizontally.
    Column(
        modifier = Modifier.background(colorResource(R.color.selection)).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Weer de komende dagen",
            modifier = Modifier.padding(bottom = 20.dp),
            style =
                TextStyle(
                    color = colorResource(R.color.primary_text),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(headingFont),
                ),
        )
        // There is one divider above the list and one after every row. Three days give four lines,
        // and an empty day list leaves only this divider between the heading and the button.
        HorizontalDivider(color = colorResource(R.color.divider))
        Column {
            data.days.forEach { entry ->
                TableRow(entry)
                HorizontalDivider(color = colorResource(R.color.divider))
            }
        }

        // The button only forwards data.clickout; what that string leads to is up to the
        // onClickout callback supplied by the caller.
        Button(
            text = stringResource(component.util.R.string.amalia_expand_more),
            variant = ButtonVariant2.Tertiary,
            modifier =
                Modifier
                    .padding(top = 5.dp),
        ) {
            onClickout(data.clickout)
        }
    }
}

@Composable
private fun TableRow(entry: Day) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextCell(entry.date, align = TextAlign.Left, fontWeight = FontWeight.Medium, weight = 0.30f)
        ImageCell(entry.icon, weight = 0.25f)
        TextCell(entry.maximum, align = TextAlign.Right, fontWeight = FontWeight.Bold, weight = 0.15f)
        TextCell(entry.minimum, align = TextAlign.Right, fontWeight = FontWeight.Medium, weight = 0.15f)
        TextCell(entry.wind, align = TextAlign.Right, fontWeight = FontWeight.Bold, weight = 0.15f)
    }
}

/**
 * Declared on RowScope because Modifier.weight is only available inside a Row; colour and size are
 * fixed, and only alignment, font weight and column weight vary.
 */
@Composable
private fun RowScope.TextCell(
    text: String,
    align: TextAlign,
    fontWeight: FontWeight,
    weight: Float,
) {
    Text(
        text = text,
        modifier = Modifier.weight(weight),
        style =
            TextStyle(
                color = colorResource(R.color.secondary_text),
                fontSize = 14.sp,
                fontWeight = fontWeight,
                textAlign = align,
            ),
    )
}

/**
 * image is a drawable resource id for painterResource. The wrapping Row carries the weight and the
 * vertical padding, and the icon is fixed at 30 dp high. Its null content description marks it as
 * decorative for accessibility services.
 */
@Composable
private fun RowScope.ImageCell(image: Int, weight: Float) {
    Row(modifier = Modifier.padding(vertical = 5.dp).weight(weight)) {
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier.height(30.dp),
        )
    }
}
