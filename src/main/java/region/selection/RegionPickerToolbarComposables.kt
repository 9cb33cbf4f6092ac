package region.selection

import A1.g
import a0.b
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import brand.BrandSpecificAttributes
import b0.a_2
import com.pritefen.R
import e0.a
import h1.v
import app.loader.c

object RegionPickerToolbarComposables {
    /**
     * Held as stable lambda values so the toolbar slots reuse the same instances across
     * recompositions.
     */
    val lambda_1: @Composable () -> Unit = {
        ToolbarTitleContent.content()
    }

    val lambda_2: @Composable () -> Unit = {
        ToolbarIconContent.content()
    }

    object ToolbarTitleContent {
        @Composable
        fun content() {
            // The heading text uses the brand's primary font at 22 sp, so typography follows
            // BrandSpecificAttributes.
            b(
                text = stringResource(R.string.Region_Select_Body_Heading),
                modifier = Modifier.h().semantics {
                    // Adds semantics to the heading so accessibility services treat it specially
                    // rather than as plain text.
                    v()
                },
                color = Color.White,
                textAlign = TextAlign.a,
                style = TextStyle(
                    fontSize = 22.g,
                    fontFamily = c(BrandSpecificAttributes.primaryBrandStyleAlias)
                ),
            )
        }
    }

    object ToolbarIconContent {
        @Composable
        fun content() {
            // The dismiss label is the content description, so screen readers announce the icon's
            // action.
            b(
                imageVector = a_2.b_2.a,
                contentDescription = stringResource(R.string.Globals_Dismiss),
                tint = Color.White,
            )
        }
    }
}
