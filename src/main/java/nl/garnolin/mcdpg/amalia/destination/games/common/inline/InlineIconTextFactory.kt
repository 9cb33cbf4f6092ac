package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit

/**
 * Provides a factory method for creating [InlineIconTextData].
 */
internal object InlineIconTextFactory {
    private object Placeholders {
        const val inlineIcon = "{INLINE_ICON}"
    }

    /**
     * Generates the data objects required for text with an inline icon.
     *
     * @param [text] Text to show.
     * @param [icon] Icon that will be inserted inline.
     * @param [iconColor] Icon colour.
     * @param [iconSize] Icon size.
     * @param [includeSpacing] Boolean that indicates whether margin should be added between text and icon.
     *
     * @return [InlineIconTextData] containing data objects that are required for text with inline icon
     */
    fun create(
        text: String,
        icon: Painter,
        iconColor: Color,
        iconSize: TextUnit,
        includeSpacing: Boolean = true
    ): InlineIconTextData {
        // The placeholder is always appended after the text, so the icon always trails it; with
        // includeSpacing two spaces separate them, e.g. "Play" becomes "Play  " followed by the
        // icon.
        val annotatedText = buildAnnotatedString {
            append(text)
            if (includeSpacing) {
                append("  ")
            }
            // The id must match the key in inlineContent below, or the placeholder renders as
            // nothing. The alternate text is what appears where inline content cannot be drawn.
            appendInlineContent(id = Placeholders.inlineIcon, alternateText = Placeholders.inlineIcon)
        }
        // Only one entry exists because create appends a single placeholder; a second icon in the
        // same text would need its own id.
        val inlineContent = mapOf(
            Placeholders.inlineIcon to InlineTextContent(
                Placeholder(width = iconSize, height = iconSize, placeholderVerticalAlign = PlaceholderVerticalAlign.Center)
            ) {
                // Tinting overrides the vector's own colours, so the icon appears in iconColor
                // alone.
                val colorFilter = ColorFilter.tint(iconColor)
                // fillMaxSize makes the image match the square placeholder, which is iconSize wide
                // and high and scales with text size units.
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = colorFilter
                )
            }
        )

        return InlineIconTextData(annotatedText, inlineContent)
    }
}
