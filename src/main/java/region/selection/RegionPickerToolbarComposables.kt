/*
 * Holds the two parts of the region picker toolbar as composable lambdas. lambda_1 draws the title
 * and lambda_2 draws the close icon, and each one calls a nested object's content(). Because the
 * lambdas are object fields, every caller gets the same instance instead of a new lambda on each
 * composition.
 */
package region.selection

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import brand.BrandSpecificAttributes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import com.pritefen.R
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

object RegionPickerToolbarComposables {
    val lambda_1: @Composable () -> Unit = {
        ToolbarTitleContent.content()
    }

    val lambda_2: @Composable () -> Unit = {
        ToolbarIconContent.content()
    }

    object ToolbarTitleContent {
        @Composable
        fun content() {
            // The text fills the full width and is centered, so the title sits in the middle of
            // the available width. It is drawn in white at 22sp, with the font family built from
            // the brand's primary style alias.
            Text(
                text = stringResource(R.string.Region_Select_Body_Heading),
                modifier = Modifier.fillMaxWidth().semantics {
                    // Marks the title as a heading, so accessibility services can announce it and
                    // jump to it as a heading.
                    heading()
                },
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 22.sp,
                    fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyleAlias())
                ),
            )
        }
    }

    object ToolbarIconContent {
        @Composable
        fun content() {
            // The icon has no visible label, so screen readers read the dismiss string as its
            // description. The white tint matches the title.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = stringResource(R.string.Globals_Dismiss),
                tint = Color.White,
            )
        }
    }
}
