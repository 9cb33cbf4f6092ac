/*
 * Shows a publication timestamp as a date string in a Compose Text, converted through
 * toDisplayDateString with the locale read from LocalLocaleProvider. A locale must be provided
 * above the composable, because the !! throws when it is null.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.ext.toDisplayDateString

@Composable
fun KijkPublicationDateLabel(
    timestamp: Long,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default,
) {
    val locale = LocalLocaleProvider.current!!
    Text(
        text = timestamp.toDisplayDateString(locale = locale),
        modifier = modifier,
        color = color,
        style = style,
    )
}
