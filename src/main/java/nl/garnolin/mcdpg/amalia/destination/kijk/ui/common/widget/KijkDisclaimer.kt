/*
 * Shows a disclaimer's text as a centered, full-width body paragraph, with its color and type
 * style taken from the surrounding theme.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkDisclaimerData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
fun KijkDisclaimer(
    data: AmaliaKijkDisclaimerData,
    modifier: Modifier = Modifier
) {
    // Both values come from composition locals, so the text follows whatever theme encloses it;
    // the preview wraps it in KijkDestinationPreview to supply them.
    val colors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current

    // The caller's modifier comes first, so its own size limits apply before the full width and
    // the 10 dp side and 20 dp top and bottom padding.
    Text(
        text = data.text,
        color = colors.text,
        style = typography.body2,
        textAlign = TextAlign.Center,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 20.dp)
    )
}

/**
 * The preview renders a sample disclaimer inside the destination theme.
 */
@Preview
@Composable
private fun KijkDisclaimerPreview() = KijkDestinationPreview {
    KijkDisclaimer(
        data = AmaliaKijkDisclaimerData(
            text = "* Odds can vary outside of work hours and weekends"
        )
    )
}
