/*
 * Shows the premium label image chosen by the current premium label style, with a localised
 * content description, plus a preview with no parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.LocalPremiumLabelStyle

@Composable
internal fun PremiumLabel(modifier: Modifier = Modifier) {
    // The drawable comes from LocalPremiumLabelStyle, so the surrounding theme decides which image
    // appears.
    Image(
        painter = painterResource(LocalPremiumLabelStyle.current.premiumLabelImage),
        contentDescription = provideString(StringKey.Common.ContentDescription.Premium),
        modifier = modifier
    )
}

@Preview
@Composable
fun PreviewPremiumLabel() {
    PremiumLabel()
}
