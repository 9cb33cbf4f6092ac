/*
 * Renders one native ad label as a single Compose Text. The caller's text goes through the label's
 * formatLabel, is parsed as compact HTML, and is turned into an AnnotatedString with the text
 * color passed to toAnnotated. Every other style value comes from the label model, with buildColor
 * turning its color values into Compose colors. textAlign and fontHelper let a caller override
 * alignment and font loading; otherwise the start alignment and the shared FontHelper are used.
 */
package ad.banner.viewmodel

import ads.banner.autofill.FontHelper
import ads.banner.autofill.formatLabel
import ads.banner.autofill.toAnnotated
import android.text.Spannable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * Draws a label model (label, rich label, validation label, countdown) with the given text, put
 * through the label's format and case, and styled with the label's colors, font, padding and
 * border.
 */
data class TextViewModel(
    val nativeAdModel: NativeAdModel.AbstractLabel,
    val text: String,
    val textAlign: TextAlign = TextAlign.Start,
    val fontHelper: FontHelper = FontHelper.Default,
) : NativeAdComposable() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val label = nativeAdModel
        val textColor = buildColor(label.textColor)
        // The radius is cut to whole dp before it becomes pixels, and RoundedCornerShape(Float)
        // reads that float as pixels. For example, 6.7 becomes 6 dp, which is 18 px at density 3.
        val cornerRadius = with(LocalDensity.current) { label.cornerRadius.toInt().dp.toPx() }
        // A label with no font name gives null, so the Text keeps the theme's font.
        val fontFamily = label.textFont?.let { fontHelper.loadFontFamily(LocalContext.current, it) }
        // The HTML is parsed again only when text changes. The label model is not a key, so a new
        // model with the same text keeps the old formatting.
        val formatted = remember(text) {
            (HtmlCompat.fromHtml(label.formatLabel(text), HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable)
        }
        // The modifier order decides the layout. The outer padding sits outside the border, and
        // the clip and background fill the bordered box. The optional fixed height sizes that box,
        // and the inner padding sits between its edge and the text. A missing lineHeight keeps the
        // default line height, and lines beyond maxLines end in an ellipsis.
        Text(
            text = formatted.toAnnotated(textColor),
            modifier = modifier
                .padding(label.padding.left.dp, label.padding.top.dp, label.padding.right.dp, label.padding.bottom.dp)
                .border(label.borderWidth.dp, buildColor(label.borderColor), RoundedCornerShape(cornerRadius))
                .clip(RoundedCornerShape(cornerRadius))
                .background(buildColor(label.backgroundColor))
                .then(label.height?.let { Modifier.height(it.dp) } ?: Modifier)
                .padding(label.innerPadding.left.dp, label.innerPadding.top.dp, label.innerPadding.right.dp, label.innerPadding.bottom.dp),
            maxLines = label.maxLines,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                color = textColor,
                fontSize = label.textSize.sp,
                fontFamily = fontFamily,
                fontWeight = label.textFontWeight?.let { FontWeight(it) },
                lineHeight = label.lineHeight?.sp ?: TextStyle.Default.lineHeight,
                textAlign = textAlign,
                shadow = label.shadow?.let {
                    // A shadow with no offset is drawn straight under the text at (0, 0), blurred
                    // by its blur value.
                    Shadow(buildColor(it.color), Offset(it.offset?.x ?: 0f, it.offset?.y ?: 0f), it.blur)
                },
            ),
        )
    }
}
