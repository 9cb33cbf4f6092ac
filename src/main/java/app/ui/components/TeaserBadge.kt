/*
 * Draws the teaser badge drawable as a square whose side length comes from the chosen
 * TeaserBadgeSize.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pritefen.R

/** Badge sizes: the side length of the square badge. */
sealed class TeaserBadgeSize(val size: Dp) {
    /**
     * Small is the only size and also the default: 20dp on each side.
     */
    data object Small : TeaserBadgeSize(20.dp)
}

/** The badge a list teaser shows in its image's corner when it has no premium indicator there. */
@Composable
fun TeaserBadge(modifier: Modifier = Modifier, size: TeaserBadgeSize = TeaserBadgeSize.Small) {
    // The caller's modifier comes first and the square size is added after it. The null
    // contentDescription marks the badge as decorative.
    Image(painter = painterResource(R.drawable.teaser_badge), contentDescription = null, modifier = modifier.size(size.size))
}
