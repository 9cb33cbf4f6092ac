/*
 * Places the teaser's overlay items in one row. Each item appears only when its input is present,
 * in this order: the premium slot, the label, the audio and duration box, and the LIVE tag.
 */
package app.ui.teaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ButtonVariant
import app.ui.components.IconType
import app.ui.components.Icon
import app.ui.components.Label
import app.ui.components.LabelStyle
import app.ui.components.SizeToken

/**
 * What a list teaser lays over its image's bottom edge: the premium slot, the label (primary or
 * advertorial colours), a listen icon for audio and the duration (seconds, as m:ss), and LIVE.
 */
@Composable
fun TeaserImageOverlay(
    label: String?,
    isPrimary: Boolean,
    isAudio: Boolean,
    isLive: Boolean,
    duration: Int?,
    modifier: Modifier = Modifier,
    premiumContent: (@Composable () -> Unit)?,
) {
    // Items sit 4dp apart and are centred vertically. An item that is absent leaves no gap,
    // because the spacing only applies between children that exist.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        premiumContent?.invoke()
        label?.let {
            // isPrimary only picks the colours. When it is false, the advertorial variant is
            // always used.
            Label(text = it, variant = if (isPrimary) ButtonVariant.Primary else ButtonVariant.Advertorial, style = LabelStyle.Small)
        }
        // The dark box appears for audio, for a duration, or for both. An audio teaser with no
        // duration shows only the listen icon inside it.
        if (isAudio || duration != null) {
            Row(modifier = Modifier.background(Color(0xCC000000)).padding(horizontal = 4.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                if (isAudio) Icon(type = IconType.Listen, size = SizeToken.XSmall)
                // Seconds are split into minutes and zero-padded seconds. For example, 125 gives
                // 2:05, 59 gives 0:59 and 3600 gives 60:00, because there is no hour part.
                duration?.let { Text(text = "%d:%02d".format(it / 60, it % 60), color = Color.White, fontSize = 12.sp) }
            }
        }
        if (isLive) {
            // The LIVE text is fixed in code rather than read from a string resource.
            Text(text = "LIVE", color = Color.White, fontSize = 12.sp, modifier = Modifier.background(Color(0xFFE30613)).padding(horizontal = 4.dp, vertical = 2.dp))
        }
    }
}
