/*
 * Shows a terms-of-use HTML string as vertically scrollable styled text with colored links.
 */
package app.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.R
import html.HtmlText

/**
 * Takes HTML that has already been fetched and only renders it.
 */
@Composable
fun TermsOfUseView(html: String) {
    // Modifier order matters here: fillMaxHeight and padding come before verticalScroll, so the
    // 20dp side padding stays fixed while the content inside scrolls. rememberScrollState keeps
    // the scroll position across recompositions.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = 20.dp)
            .verticalScroll(state = rememberScrollState()),
        contentAlignment = Alignment.TopStart,
        content = {
            HtmlText(
                html = html,
                modifier = Modifier.padding(top = 17.dp),
                textStyle = TextStyle(
                    color = colorResource(R.color.iheart)
                ),
                linkColor = colorResource(R.color.my_stations_header),
                onHyperLinkClicked = { },
            )
        }
    )
}
