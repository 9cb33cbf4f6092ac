/*
 * Draws the premium drawable at a size taken from the given CoverSize. The cover's raw dp numbers
 * are each passed through scaleWithFontSize before they are used.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.util.scaleWithFontSize
import resources.Drawables

/**
 * Premium icon, sized by the given cover size and scaled with the font scale (the Kotlin form of
 * the decompiled PremiumIndicatorKt.java, which passes the height first).
 */
@Composable
fun PremiumIndicator(modifier: Modifier = Modifier, text: String? = null, size: CoverSize = CoverSize.Medium) {
    // text becomes the content description. When it is left null, accessibility services treat the
    // image as decorative and skip it.
    Image(
        painter = painterResource(Drawables.premiumIndicator),
        contentDescription = text,
        modifier = modifier.size(scaleWithFontSize(size.height.value), scaleWithFontSize(size.width.value)),
    )
}
