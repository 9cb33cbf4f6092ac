/*
 * Draws a centered header label with a thin horizontal line on each side, all styled from a
 * NativeAdModel.HeaderText. ComposedView resolves the colors, the corner radius and an optional
 * font from the model during composition, builds the text style once, and then lays out a
 * full-width Row of line, text and line. The caller's modifier is applied only to the Text, while
 * the Row fills the available width regardless.
 */
package ad.banner.viewmodel

import ads.banner.autofill.FontHelper
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

data class HeaderTextViewModel(
    private val nativeAdModel: NativeAdModel.HeaderText,
    private val text: String,
    private val fontHelper: FontHelper = FontHelper.Default
) : NativeAdComposable() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val labelColor = buildColor(nativeAdModel.label.textColor)
        val lineColor = buildColor(nativeAdModel.lineColor)
        // The model's corner radius is truncated to whole dp and then converted to pixels for the
        // current density. For example, 4.7 becomes 4dp, which is 8f px at density 2.0, and
        // RoundedCornerShape receives that pixel value.
        val borderRadiusInPx = with(LocalDensity.current) {
            nativeAdModel.cornerRadius.toInt().dp.toPx()
        }
        // This is null when the label declares no font, so the style then carries no font family
        // of its own.
        val fontFamily = nativeAdModel.label.textFont?.let {
            fontHelper.loadFontFamily(LocalContext.current, it)
        }

        // The style is remembered without keys, so it is built on the first composition, and later
        // changes to the label color, the font or the text size do not reach it.
        val textStyle = remember {
            mutableStateOf(
                TextStyle(
                    color = labelColor,
                    fontSize = nativeAdModel.label.textSize.sp,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both spacers take weight 1f, so they split the width left over by the Text equally.
            // Padding comes before background, which leaves a 10dp gap between each line and the
            // label.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(end = 10.dp)
                    .background(lineColor)
            )
            // The padding sits outside the border, so it acts as a margin, and the clip uses the
            // same rounded shape as the border.
            Text(
                text = text,
                modifier = modifier
                    .padding(
                        start = nativeAdModel.padding.left.dp,
                        top = nativeAdModel.padding.top.dp,
                        end = nativeAdModel.padding.right.dp,
                        bottom = nativeAdModel.padding.bottom.dp
                    )
                    .border(
                        width = nativeAdModel.borderWidth.dp,
                        color = buildColor(nativeAdModel.borderColor),
                        shape = RoundedCornerShape(borderRadiusInPx)
                    )
                    .clip(RoundedCornerShape(borderRadiusInPx)),
                overflow = TextOverflow.Ellipsis,
                style = textStyle.value
            )
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(start = 10.dp)
                    .background(lineColor)
            )
        }
    }
}
