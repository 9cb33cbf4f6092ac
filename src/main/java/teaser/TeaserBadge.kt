/*
 * Lays the badge pieces in one row, 4dp apart and vertically centred; each appears only when its
 * own input asks for it, so with nothing set the row is empty.
 */
package teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.Counter
import app.ui.components.CounterSize
import app.ui.components.ImageSize
import app.ui.components.Label
import app.ui.components.LabelStyle
import app.ui.components.LiveIndicator

/**
 * The badge row over a teaser's image or photo: the live blog indicator, the live label, the
 * badge text, the count (when [showBadge]) and the teaser badge icon (when [showTeaserBadge]).
 */
@Composable
fun TeaserBadge(
    badgeText: String?,
    showBadge: Boolean,
    showTeaserBadge: Boolean,
    hasLiveLabel: Boolean,
    badgeCount: Int?,
    modifier: Modifier = Modifier,
    selriTiaIndicator: (@Composable () -> Unit)?,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        selriTiaIndicator?.invoke()
        if (hasLiveLabel) LiveIndicator(size = ImageSize.Medium)
        if (!badgeText.isNullOrEmpty()) Label(text = badgeText, style = LabelStyle.Small)
        // The count needs both showBadge and a non-null badgeCount; showBadge with a null count
        // shows nothing.
        if (showBadge && badgeCount != null) Counter(badgeCount, CounterSize.Small)
        // The full name picks the library component, because TeaserBadge on its own here names
        // this composable.
        if (showTeaserBadge) app.ui.components.TeaserBadge()
    }
}
