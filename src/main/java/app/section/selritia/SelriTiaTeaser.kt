/*
 * Renders an article teaser as one column: a picture carousel, a timeline card for each moment,
 * then a full-width button. The carousel gets the article's own picture followed by any extra
 * pictures. Each card shows a relative date, an optional title and a summary. Every tap, on any
 * card or on the button, calls onItemTap with the same NavAttribute built from the article's id,
 * tracking events and external URL, so no tap carries moment-specific data. A second composable
 * draws three stacked circles that scale up and fade out in staggered, endlessly repeating cycles.
 */
package app.section.selritia

import androidx.compose.animation.core.LinearEasing
import android.text.format.DateUtils
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import com.dallania.module.network.model.Moment
import com.pritefen.extension.drawBorder
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import app.teaser.SectionConfig
import kotlinx.coroutines.delay
import app.recommendation.NavAttribute
import generic.TeaserLayoutFormat
import brand.BrandSpecificAttributes
import theme.themedTextStyle
import timeline.liveBlogMomentStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * A null list leaves the carousel with only the article picture, and a null moments list renders
 * no cards, so the column holds just the carousel and the button.
 */
@Composable
fun selriTiaTeaser(
    article: ArticleItem,
    list: List<Picture>?,
    moments: List<Moment>?,
    onItemTap: (NavAttribute) -> Unit,
    sectionConfig: SectionConfig,
){
    Column (modifier = Modifier.background(colorResource(R.color.DP_White))){

        // The article's own picture always comes first
        val pictureList = listOf(article.picture) + (list ?: emptyList())
        // The copy keeps every other field of the caller's config and overrides only the layout
        // format and the gradient colour for this carousel.
        val selriTiaTeaserConfig = sectionConfig.
        copy(
            teaserLayoutFormat = TeaserLayoutFormat.UNO,
            gradientColor = colorResource(R.color.DP_White),
        )

        LivePictureCarousel(article, pictureList, onItemTap = onItemTap, sectionConfig = selriTiaTeaserConfig)

        // dateTime is read as epoch milliseconds and measured against the current clock at
        // composition time, so the relative text only changes when this recomposes. A null
        // dateTime leaves dateText null.
        moments?.forEachIndexed { index, moment ->
            val dateText = moment.dateTime?.let {
                DateUtils.getRelativeTimeSpanString(
                    it.toLong(),
                    System.currentTimeMillis(),
                    0L,
                    DateUtils.FORMAT_ABBREV_ALL
                ).toString()
            }

            // Apply border for the last item
            val isLastItem = index == moments.size - 1
            // With a single moment, index 0 is both first and last, so that card gets the border
            // and isFirst = true together.
            val cardBorderModifier = if (isLastItem) {
                Modifier.drawBorder(
                    colorResource(R.color.DP_White)
                )
            } else {
                Modifier
            }

            // The click handler is chained after the timeline styling, so the whole styled card is
            // the tap target.
            Box(
                modifier = cardBorderModifier.liveBlogMomentStyle(
                    colorResource(R.color.DP_Matterhorn),
                    colorResource(R.color.DP_Panther),
                    colorResource(R.color.DP_Nero),
                    dotSize = 10.dp,
                    borderThickness = 2.dp,
                    cornerRadius = 4.dp,
                    topCornerRadius = 1.dp,
                    isFirst = index == 0
                ).clickable {
                    onItemTap(
                        NavAttribute(
                            id = article.id, trackingEvents = article.trackingEvents, externalUrl = article.externalUrl
                        )
                    )
                }
            ) {

                Column (modifier = Modifier.padding(start = 20.dp, top = 10.dp)){
                    // The date row is still laid out when dateText is null; it just shows empty
                    // text, which keeps the card's vertical rhythm the same.
                    Text(
                        text = dateText ?: "",
                        style = themedTextStyle(color = colorResource(R.color.DP_Mako), fontFamily = BrandSpecificAttributes.getPrimaryBrandStyle(), fontSize = 14.sp),
                        modifier= Modifier.padding(end = 5.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        fontSize = 14.sp,
                        lineHeight = 16.sp
                    )
                    // With a title the summary shrinks to one line in its own style
                    val summaryMaxLines = if (!moment.title.isNullOrBlank()) 1 else 2
                    // Starts as the themed style. It is replaced by an explicit white, weight-400
                    // brand-font style only when a title is present.
                    var summaryStyle = themedTextStyle(fontSize = 14.sp)
                    if (!moment.title.isNullOrBlank()) {
                        Text(
                            text = moment.title?:"",
                            style = themedTextStyle(fontSize = 14.sp),
                            modifier= Modifier.padding(end = 5.dp),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            fontSize = 14.sp,
                            lineHeight = 16.sp
                        )
                        summaryStyle = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
                            textAlign = TextAlign.Start
                        )
                    }
                    // Without a title the summary may wrap to two lines. With a title it is cut to
                    // one line with an ellipsis, so a titled card stays the same height.
                    Text(
                        text = moment.summary ?: "",
                        style = summaryStyle,
                        modifier= Modifier.padding(end = 5.dp),
                        maxLines = summaryMaxLines,
                        overflow = TextOverflow.Ellipsis,
                        fontSize = 14.sp,
                        lineHeight = 16.sp
                    )
                }
            }
        }
        // The button repeats the cards' navigation target, so it opens the same article as tapping
        // any moment.
        Box(Modifier.padding(vertical = 20.dp).align(Alignment.CenterHorizontally)) {
            Button(
                modifier = Modifier
                    .padding(horizontal = 30.dp),
                text = stringResource(R.string.more_articles).uppercase(),
                variant = ButtonVariant2.Secondary,
                fullWidth = true,
                onClick = {
                    onItemTap(
                        NavAttribute(
                            id = article.id,
                            trackingEvents = article.trackingEvents,
                            externalUrl = article.externalUrl
                        )
                    )
                },
            )
        }
    }
}

/**
 * Each circle's Animatable runs from 0 to 1 linearly over duration milliseconds, then restarts
 * from 0.
 */
@Composable
fun rippleLoadingAnimation(
    color: Color = Color.White,
    duration: Int = 2400,
    dotSize: Dp = 18.dp
) {
    val dot1 = remember { Animatable(0f) }
    val dot2 = remember { Animatable(0f) }
    val dot3 = remember { Animatable(0f) }

    val dots = listOf(dot1, dot2, dot3)

    // Each effect is keyed on Unit, so it starts once when the composable enters composition; a
    // later change to duration does not restart it. The delay uses integer division: with 2400 the
    // dots start after 800, 1600 and 2400 ms. With duration 1000 they start after 333, 666 and 999
    // ms.
    dots.forEachIndexed { index, dot ->
        LaunchedEffect(Unit) {
            // Stagger the ripples by a third of the cycle each
            delay(duration / 3L * (index + 1))
            dot.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = duration, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
            )
        }
    }

    // The outer box fixes the footprint at dotSize. All three circles share that size and overlap,
    // so only their scale tells them apart.
    Box(
        modifier = Modifier
            .size(dotSize)
            .background(Color.Transparent)
    ) {
        // Scale and alpha move in opposite directions from the same value. At 0.25 a circle is a
        // quarter of its size at 75% opacity, and at 1 it is full size and fully transparent.
        // Reading dot.value here recomposes the circles on every animation frame.
        dots.forEach { dot ->
            Box(
                modifier = Modifier
                    .scale(dot.value)
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(
                        color = color.copy(
                            alpha = 1 - dot.value
                        )
                    )
            ) {

            }
        }
    }
}
