/*
 * Draws one composite menu sub-item as a tappable row 44dp high, holding an optional icon, a
 * single-line title and a chevron. The icon comes either from remote light and dark paths or from
 * a bundled super-menu icon. A tap passes the title, the URI and true to the caller's handler
 * through notifyItemTap.
 */
package app.supermenu

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.Icon
import app.ui.components.IconType
import app.ui.components.SizeToken
import brand.BrandSpecificAttributes
import coil.compose.rememberAsyncImagePainter
import com.dallania.module.network.model.CompositeBlockSubItems
import com.pritefen.R

/**
 * showIcons only decides whether remote icons take priority; when it is false, or when the item
 * has no remote icons, the bundled icon is shown if one exists.
 */
@Composable
fun CompositeSingleItem(
    item: CompositeBlockSubItems,
    handleCompositeSubItemTap: (String, String, Boolean) -> Unit,
    showIcons: Boolean
) {
    Row(
        modifier = Modifier
            .then(
                Modifier
                    .height(44.dp)
                    .fillMaxWidth()
            )
            .clickable(onClick = {
                notifyItemTap(handleCompositeSubItemTap, item)
            }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Remote icon paths carry no tint; bundled super-menu icons may carry a tint color resource
        val (iconRes, tintColor) =
            if (showIcons && item.icons != null) {
                // Uses the dark path when the system theme is dark. If the chosen path is null, no
                // image is drawn and there is no fallback to the bundled icon.
                val iconPath =
                    if (isSystemInDarkTheme()) item.icons?.dark else item.icons?.light
                Pair(iconPath, null)
            } else {
                // Both values are null when iconSuperMenu is missing, which skips the image and
                // its trailing spacer.
                Pair(item.iconSuperMenu?.iconRes, item.iconSuperMenu?.tintColor)
            }

        Spacer(modifier = Modifier.width(16.dp).fillMaxHeight())
        // The spacer after the icon exists only together with the icon, so the title starts 16dp
        // from the edge without an icon and 56dp (16 + 24 + 16) with one.
        iconRes?.let { iconResValue ->
            Image(
                painter = rememberAsyncImagePainter(iconResValue),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = tintColor?.let { ColorFilter.tint(colorResource(it)) }
            )
            Spacer(modifier = Modifier.width(16.dp).fillMaxHeight())
        }

        // weight(1f) takes all remaining width, which keeps the chevron at the right end; the
        // title is centred in that space and long titles are cut with an ellipsis on one line.
        Text(
            text = item.titleOrEmpty,
            modifier = Modifier.weight(1f),
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = colorResource(R.color.colorWhiteFA),
                fontSize = 16.sp,
                fontFamily = FontFamily(BrandSpecificAttributes.getOutlineStyle()),
                textAlign = TextAlign.Center
            )
        )
        Icon(
            type = IconType.ChevronRight,
            size = SizeToken.XSmall,
            tint = colorResource(2131100892)
        )
        Spacer(modifier = Modifier.width(16.dp).fillMaxHeight())
    }
}

/**
 * The third argument is always true, and the title and URI fall back to their empty-or-value
 * accessors.
 */
private fun notifyItemTap(
    handleCompositeSubItemTap: (String, String, Boolean) -> Unit,
    item: CompositeBlockSubItems
) {
    handleCompositeSubItemTap(
        item.titleOrEmpty,
        item.uriOrEmpty,
        true
    )
}
