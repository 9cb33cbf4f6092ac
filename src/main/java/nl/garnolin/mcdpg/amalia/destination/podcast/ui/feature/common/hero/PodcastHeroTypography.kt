/*
 * Holds the fixed text styles for the hero's title and description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.hero

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Immutable
internal object PodcastHeroTypography {
    /**
     * 18 sp bold; the 23.4 sp line height is 1.3 × 18.
     */
    val title =
        TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            lineHeight = 23.4.sp
        )

    /**
     * 16 sp at weight 400; the 20.8 sp line height is 1.3 × 16.
     */
    val description =
        TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Start,
            lineHeight = 20.8.sp
        )
}
