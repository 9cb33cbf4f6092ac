/*
 * Builds the top bar for the collections screen in Compose: a colored strip of configurable height
 * with a center-aligned Material 3 app bar along its bottom edge. The caller supplies all state,
 * such as the premium and read-later flags, along with every callback, so the bar holds no state
 * of its own and redraws from its parameters. The title shows either a premium badge or the
 * default logo. The actions show either one profile button or the read-later and share buttons.
 * ToolbarIconButton is a separate helper for a tinted icon button.
 */
package app.article.collections

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.ProfileMenuButton
import com.pritefen.R
import app.ui.components.CoverSize
import app.ui.components.PremiumIndicator
import ui.brush.ColorUtils

/**
 * Создаёт кнопку "Назад"
 */
@Composable
fun ToolbarIconButton(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Whatever icon is passed, the accessibility label is always the back string.
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = R.string.back),
            tint = ColorUtils.Color.tint
        )
    }
}

/**
 * Создаёт тулбар
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollectionsToolbar(backgroundColor: Color,
                onReadLaterClicked: () -> Unit,
                onShareClicked: () -> Unit,
                onProfileClicked: (() -> Unit)?,
                isPremium: Boolean,
                navigationIcon: @Composable () -> Unit,
                isReadLater: Boolean,
                heightCoverageGardient: Int = 90) {
    // The strip is heightCoverageGardient dp tall and 90 dp by default. With bottom alignment, the
    // app bar sits at the bottom, and the background color fills the space above it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(heightCoverageGardient.dp)
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // The container color matches the strip's background so the two look like one surface. The
        // navigation, title and action content all use the same tint.
        CenterAlignedTopAppBar(
            title = {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The premium flag picks between the subscription badge and the plain logo.
                    // Both are centered vertically in the full title height.
                    if (isPremium) {
                        PremiumIndicator(
                            text = stringResource(id = R.string.premium_subscription),
                            size = CoverSize.Large
                        )
                    } else {
                        // The content description is null, so accessibility services skip the logo
                        // as decorative. It is drawn at 36 dp with 5 dp rounded corners.
                        Image(
                            painter = painterResource(id = R.drawable.default_logo),
                            contentDescription = null,
                            modifier = Modifier
                                .size(36.dp)
                                .clip(RoundedCornerShape(5.dp))
                        )
                    }
                }
            },
            navigationIcon = navigationIcon,
            actions = {
                if (onProfileClicked != null) {
                    // When a profile callback is given, this one button replaces both the
                    // read-later and share actions, and those two callbacks are never wired.
                    ProfileMenuButton(false, onProfileClicked)
                } else {
                    IconButton(
                        onClick = onReadLaterClicked
                    ) {
                        // The icon only reflects the caller's isReadLater flag. It shows the
                        // filled drawable when true and the outline drawable when false. Toggling
                        // happens through onReadLaterClicked.
                        Icon(
                            painter = painterResource(
                                id = if (isReadLater) R.drawable.ic_read_later_filled else R.drawable.ic_read_later
                            ),
                            contentDescription = stringResource(id = R.string.read_later),
                            tint = ColorUtils.Color.tint
                        )
                    }
                    // onShareClicked is passed by position as IconButton's onClick.
                    IconButton(
                        onShareClicked
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.mcdpg_ic_share),
                            contentDescription = stringResource(id = R.string.article_share),
                            tint = ColorUtils.Color.tint
                        )
                    }
                }
            },
            colors = TopAppBarColors(
                containerColor = backgroundColor,
                scrolledContainerColor = colorResource(id = R.color.black),
                navigationIconContentColor = ColorUtils.Color.tint,
                titleContentColor = ColorUtils.Color.tint,
                actionIconContentColor = ColorUtils.Color.tint
            )
        )
    }
}
