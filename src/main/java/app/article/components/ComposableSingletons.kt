/*
 * Holds one reusable composable lambda that lays out a start-aligned, vertically centred row
 * containing the back-to-article navigation text, so callers can pass it wherever a RowScope
 * content slot is accepted.
 */
package app.article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import brand.BrandSpecificAttributes

object ComposableSingletons {
    /**
     * Stored as a value rather than a function, so every caller shares the same lambda; the inner
     * Row nests inside the caller's RowScope.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Line height equals the 16sp font size, so each text line is exactly as tall as the
            // type.
            Text(
                text = stringResource(id = R.string.navigation_back_article_button_text),
                style = TextStyle(
                    color = colorResource(id = R.color.color_action_onsurface_default_primary),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
                    lineHeight = 16.sp
                )
            )
        }
    }
}
