package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import designsystem.Spacing

/**
 * Renders an article disclaimer with distinctive styling.
 * Features colored background based on article type and
 * standard padding from the design system.
 *
 * @param description The text content for the disclaimer
 * @param type The type of article (Advertorial or Uam)
 * @param onTextLayout Callback for text layout results
 */
@Composable
fun ArticleDisclaimer(
    description: String,
    type: ArticleType,
    onTextLayout: (TextLayoutResult) -> Unit,
) {
    // The background colour comes from the article type, so each type gets its own backdrop.
    Box(
        modifier = Modifier
            .background(colorResource(id = type.labelRes))
            .padding(
                horizontal = Spacing.disclaimerHorizontal,
                vertical = Spacing.disclaimerVertical
            ),
    ) {
        Text(
            content = description,
            variant = TextStyle.Caption,
            onTextLayout = onTextLayout
        )
    }
}
