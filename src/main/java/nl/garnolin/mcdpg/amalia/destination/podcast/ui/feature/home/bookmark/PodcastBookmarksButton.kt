/*
 * Renders a small tappable control for the podcast home screen: a "my list" label followed by a
 * chevron. A preview shows it under each theme type. The button takes its typography and colors
 * from the current LocalPodcastDestinationTheme value, which the preview supplies through
 * PodcastDestinationPreviewRoot. It holds no state and passes every click straight to the caller's
 * onClick.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewThemeProvider

@Composable
@Suppress("LongMethod")
internal fun PodcastBookmarksButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    // The 48dp minimum height and width keep the tap area at least 48dp square even though the
    // label and 12dp icon are smaller. The transparent color and zero elevations leave only the
    // content visible. contentColor makes both the Text and the Icon draw in
    // colors.titleLinkButton.
    Surface(
        modifier = modifier
            .heightIn(min = 48.dp)
            .widthIn(min = 48.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(5.dp),
        color = Color.Transparent,
        contentColor = colors.titleLinkButton,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = null
    ) {
        // The padding adds 3dp on each side and 5dp above and below the content. spacedBy puts 5dp
        // only between the label and the chevron, not at the row's ends.
        Row(
            modifier = Modifier.padding(
                horizontal = 3.dp,
                vertical = 5.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No color is set here, so the label inherits titleLinkButton from the Surface's
            // contentColor. The font family comes from the theme, while size, weight and line
            // height are fixed.
            Text(
                text = provideString(StringKey.Destination.Podcast.Home.MyList),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = typography.titleFontFamily,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis
            )
            // With a null contentDescription, accessibility services skip the chevron, so only the
            // label text is announced for this button.
            Icon(
                painter = painterResource(id = R.drawable.mcdpg_ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
        }
    }
}

/**
 * Renders the button once for each theme type supplied by PodcastDestinationPreviewThemeProvider.
 */
@Preview
@Composable
fun PreviewOpenBookmarksButton(@PreviewParameter(PodcastDestinationPreviewThemeProvider::class) themeType: MCDPGPodcastDestinationThemeType) {
    PodcastDestinationPreviewRoot(themeType = themeType) {
        PodcastBookmarksButton(
            onClick = {}
        )
    }
}
