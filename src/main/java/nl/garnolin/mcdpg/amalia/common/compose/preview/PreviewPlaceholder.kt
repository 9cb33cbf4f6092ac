/*
 * Returns a placeholder Painter only when LocalInspectionMode is true, as in tooling previews, and
 * null otherwise; the placeholder lambda is invoked only in that case.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.R

@Composable
fun previewPlaceholder(
    placeholder: @Composable () -> Painter = { painterResource(id = R.drawable.img_placeholder) }
): Painter? = if (LocalInspectionMode.current) placeholder() else null

/**
 * Delegates to previewPlaceholder and differs only in its default drawable.
 */
@Composable
fun previewPlaceholderBlur(
    placeholder: @Composable () -> Painter = { painterResource(id = R.drawable.img_placeholder_blur) }
): Painter? = previewPlaceholder(placeholder)
