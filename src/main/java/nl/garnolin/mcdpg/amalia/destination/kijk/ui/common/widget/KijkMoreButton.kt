/*
 * Renders a link's title as an outlined, rounded button centred inside a Box, forwarding clicks to
 * the caller's onClick. Colors and typography come from composition locals. On tablets the button
 * covers 45% of the available width; on other devices it covers the full width.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLink
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkLink
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
internal fun KijkMoreButton(
    link: AmaliaKijkLink,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current
    // Only the tablet flag is read here. For example, in a 400dp-wide box a tablet gets a 180dp
    // button and any other device gets a 400dp one.
    val isTabletOrLandscape = LocalAmaliaDeviceInfo.current.isTablet
    val widthConstraints = if (isTabletOrLandscape) 0.45f else 1f

    // The caller's modifier sizes this outer Box, and the width fraction is applied inside it.
    // Centre alignment is what places the narrower tablet button in the middle.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier
                .testTag("VideoMoreButton")
                .fillMaxWidth(fraction = widthConstraints),
            shape = RoundedCornerShape(5.dp),
            colors =
                ButtonDefaults.outlinedButtonColors(
                    containerColor = colors.outlinedButtonContainer,
                    contentColor = colors.outlinedButtonContent
                ),
            border = BorderStroke(1.dp, colors.outlinedButtonContent)
        ) {
            Text(
                text = link.title,
                textAlign = TextAlign.Center,
                style = typography.button
            )
        }
    }
}

/**
 * Design-time preview with sample link data and a click that does nothing.
 */
@Preview(showBackground = true)
@Composable
private fun KijkMoreButtonPreview() {
    KijkDestinationPreview(content = {
        KijkMoreButton(link = getPreviewKijkLink(), onClick = {})
    })
}
