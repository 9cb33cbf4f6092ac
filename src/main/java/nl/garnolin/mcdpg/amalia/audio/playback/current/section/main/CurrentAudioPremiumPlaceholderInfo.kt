/*
 * Shows a premium placeholder block: a bold title over a smaller message, both on the premium
 * message background and in the foreground colour of the current audio theme. The text is looked
 * up by string key through provideString, and each line carries a test tag so UI tests can find
 * it.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.CurrentAudioColors
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import androidx.compose.material3.Text

@Composable
public fun CurrentAudioPremiumPlaceholderInfo(modifier: Modifier = Modifier) {
    // Colours come from the nearest LocalCurrentAudioTheme value at this point in the composition,
    // so the block follows the surrounding theme.
    val colors: CurrentAudioColors = LocalCurrentAudioTheme.current.colors

    // The caller's modifier is applied first, then full width, background and padding; because
    // background comes before padding, the 10 dp inset is also painted in the background colour.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.premiumMessageBackground)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is 18 sp and bold; tests that look it up by "PremiumPlaceholderTitle" depend
        // on that exact tag.
        Text(
            text = provideString(key = StringKey.Media.Audio.Current.PremiumPlaceholder.Title),
            modifier = Modifier.testTag("PremiumPlaceholderTitle"),
            color = colors.premiumMessageForeground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The message sits directly below the title at 14 sp with normal weight and the same
        // foreground colour.
        Text(
            text = provideString(key = StringKey.Media.Audio.Current.PremiumPlaceholder.Message),
            modifier = Modifier.testTag("PremiumPlaceholderSubtitle"),
            color = colors.premiumMessageForeground,
            fontSize = 14.sp
        )
    }
}

/**
 * The preview uses the default Modifier and whatever theme the composition local yields at that
 * point.
 */
@Preview(showBackground = true)
@Composable
internal fun PreviewCurrentAudioPremiumPlaceholderInfo() {
    CurrentAudioPremiumPlaceholderInfo()
}
