/*
 * Builds the teaser label row: an optional live badge followed by a coloured strip holding either
 * the article's text label or its comment counter. LabelWithComment uses the article's
 * advertorial, comments and live flags to decide which pieces appear. SelritiaIndicator draws the
 * live badge as a red box with a ripple animation and a single-line bold caption. The region flag
 * only changes the strip's background colour and the Label's region type.
 */
package app.teaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.section.selritia.rippleLoadingAnimation
import app.ui.components.Counter
import app.ui.components.CounterSize
import app.ui.components.Label
import app.ui.components.LabelStyle
import app.ui.components.RegionType
import brand.BrandSpecificAttributes
import brand.teaserLabelTextStyle
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun LabelWithComment(
    modifier: Modifier = Modifier,
    article: ArticleItem,
    isRegion: Boolean = false,
    isLive: Boolean = article.isLive
) {
    val basicTextColor = colorResource(R.color.basic_text)
    // Region teasers use the region primary colour, and every other teaser falls back to the basic
    // text colour as the strip background.
    val backgroundColor = if (isRegion) colorResource(R.color.region_primary) else basicTextColor

    Row(
        modifier = modifier.widthIn(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isLive defaults to article.isLive, so a caller can force the live badge on or off
        // regardless of the article's own flag.
        if (isLive) {
            SelritiaIndicator()
        }
        val label = article.label
        // Min intrinsic height gives the counter's fillMaxHeight a bounded height to fill inside
        // this strip.
        Row(
            modifier = Modifier
                .background(backgroundColor)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label shows only when comments are explicitly false, so a null commentsEnabled
            // hides both label and counter, and advertorials never get a label here.
            if (!label.isNullOrEmpty() && !article.isAdvertorial && article.commentsEnabled == false) {
                Label(
                    text = label,
                    region = if (isRegion) RegionType.REGION else null,
                    style = LabelStyle.Small
                )
            }

            // Comparing to true treats a null flag as disabled, and a missing comment count is
            // shown as 0.
            if (article.commentsEnabled == true) {
                Counter(
                    count = article.commentCount ?: 0,
                    counterSize = CounterSize.Small,
                    modifier = Modifier.fillMaxHeight()
                )
            }
        }
    }
}

@Composable
fun SelritiaIndicator() {
    val liveLabelBackgroundColor = colorResource(R.color.selritia_red)
    Box(
        modifier = Modifier.background(liveLabelBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .background(liveLabelBackgroundColor)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Spacer(modifier = Modifier.width(2.dp))

            rippleLoadingAnimation(color = colorResource(R.color.selritia_ring))

            // weight(1f, false) lets the caption shrink and ellipsize within the Row instead of
            // crowding out the ripple, without forcing it to fill leftover space.
            Text(
                text = stringResource(R.string.selritia_badge_text),
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 4.dp, end = 5.dp)
                    .weight(1f, false),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = teaserLabelTextStyle(
                    color = colorResource(R.color.red_text),
                    fontFamily = BrandSpecificAttributes.getPrimaryBrandStyle()
                )
            )
        }
    }
}
