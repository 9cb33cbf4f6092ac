/*
 * Draws one list-style teaser row: a fixed-size image box on the left and a text column on the
 * right, with sizes, fonts and spacing read from TeaserTypeListDimens and colors switched to their
 * read variants when isRead is set. The image box stacks the loaded picture, then a premium
 * indicator or badge, the image overlay, and a centered video indicator when asked for. The text
 * column shows the title, an optional intro, and at most one bottom line picked by priority from
 * custom content, category and date, author or price. A comment count is laid over the column's
 * bottom-end corner, and shouldShowLabel decides whether the label reaches the overlay.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.R
import app.core.TeaserTypeListDimens
import teaser.TeaserImage
import app.ui.teaser.TeaserImageOverlay
import app.ui.util.fontFamily
import app.ui.util.fontWeight
import app.ui.util.scaleTextUnit
import app.ui.util.transformTextCase
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

private val placeholder = TeaserImage("", R.drawable.teaser_placeholder)

@Preview
@Composable
private fun drawArticleAuthorPreview() {
    // Preview of an author line: a circular standard-size avatar, an 8dp gap and a bold 16sp name
    // whose line height is 16sp × 1.4 = 22.4sp.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Logo(IndicatorShape.Circle, AvatarSize.Standard, R.drawable.avatar_placeholder)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Pieter Jansen",
            style = TextStyle(
                fontFamily = fontFamily("Arial"),
                fontSize = 16.sp,
                fontWeight = fontWeight("Bold"),
                lineHeight = 16.sp * 1.4f,
            ),
        )
    }
}

@Preview
@Composable
private fun drawSelritiaIndicatorPreview() {
    // Preview of a red, 20dp-high indicator with centered text.
    Text(
        "* LIVE",
        modifier = Modifier
            .background(Color.Red)
            .height(20.dp),
        textAlign = TextAlign.Center,
    )
}

/**
 * Draws a price as one ellipsized line, using the text built by the price itself; the line height
 * is scaled against priceLineHeightFontSize rather than priceFontSize, so the two dimens can
 * differ.
 */
@Composable
private fun drawPriceText(price: TeaserTypeListPrice, isRead: Boolean) {
    val text = price.buildDisplayText()
    val dimens = TeaserTypeListDimens

    Text(
        text = text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            color = colorResource(if (isRead) R.color.teaser_price_read else R.color.teaser_price),
            fontFamily = fontFamily(dimens.priceFontFamily),
            fontSize = dimens.priceFontSize,
            fontWeight = fontWeight(dimens.priceFontWeight),
            lineHeight = scaleTextUnit(dimens.priceLineHeight, dimens.priceLineHeightFontSize),
        ),
    )
}

/**
 * Only image and title are required. Each optional text is drawn only when present, and intro,
 * duration, price and commentCount stay hidden or unused when null.
 */
@Composable
fun TeaserTypeList(
    modifier: Modifier = Modifier,
    type: TeaserType = TeaserType.Primary,
    image: TeaserImage,
    title: String,
    intro: String? = null,
    duration: Int? = null,
    isLive: Boolean = false,
    label: String? = null,
    category: String? = null,
    date: String? = null,
    author: String? = null,
    price: TeaserTypeListPrice? = null,
    commentCount: Int? = null,
    isRead: Boolean = false,
    isAudio: Boolean = false,
    isPremium: Boolean = false,
    showBadge: Boolean = false,
    isVideo: Boolean = false,
    premiumContent: @Composable () -> Unit = {},
    customContent: @Composable () -> Unit = {},
) {
    // hasMeta only trims the title from 4 to 3 lines; author is not counted. For example, a
    // Primary teaser with category "", date null and price null has hasMeta false and keeps 4
    // title lines, even if an author line is drawn.
    val hasMeta = !category.isNullOrEmpty() || !date.isNullOrEmpty() || price != null ||
        type is TeaserType.UAM
    val dimens = TeaserTypeListDimens

    // IntrinsicSize.Min gives the row a bounded height equal to its tallest child, which lets the
    // text box fill that height and the weighted spacer push the bottom line down.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(dimens.rowSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image box has a fixed size, and every overlay below is aligned inside it.
        Box(
            modifier = Modifier
                .width(dimens.imageWidth)
                .height(dimens.imageHeight),
        ) {
            // The same placeholder drawable covers loading, a failed load and null data; the SVG
            // decoder lets SVG URLs render as well as bitmap formats.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(image.url)
                .placeholder(image.placeholder)
                .error(image.placeholder)
                .fallback(image.placeholder)
                .decoderFactory(SvgDecoder.Factory())
                .build()
            // Crop fills the fixed box and cuts off whatever overflows, so the image size never
            // changes the row layout.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

            // The premium indicator wins over the badge. For example, isPremium true with
            // show_premium_indicator false and showBadge true draws the badge instead.
            if (isPremium && booleanResource(R.bool.show_premium_indicator)) {
                PremiumIndicator(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            horizontal = dimens.premiumIndicatorHorizontalPadding,
                            vertical = dimens.premiumIndicatorVerticalPadding,
                        ),
                    size = CoverSize.Medium,
                )
            } else if (showBadge) {
                TeaserBadge(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            horizontal = dimens.badgeHorizontalPadding,
                            vertical = dimens.badgeVerticalPadding,
                        ),
                    size = TeaserBadgeSize.Small,
                )
            }

            // The label is dropped when shouldShowLabel says so, the second argument is true only
            // for TeaserType.Primary, and premiumContent is handed over only for premium teasers,
            // otherwise null.
            TeaserImageOverlay(
                if (shouldShowLabel(isPremium, isLive)) label else null,
                type == TeaserType.Primary,
                isAudio,
                isLive,
                duration,
                Modifier.align(Alignment.BottomStart),
                if (isPremium) premiumContent else null,
            )

            if (isVideo) {
                // This uses the same condition as the premium indicator above, so the video
                // indicator shows the Premium state exactly when that indicator is drawn.
                val indicatorState = if (isPremium && booleanResource(R.bool.show_premium_indicator)) {
                    IndicatorState.Premium
                } else {
                    IndicatorState.DefaultState
                }
                VideoIndicator(Modifier.align(Alignment.Center), indicatorState, IndicatorSize.SmallSize)
            }
        }

        // Filling the row height lets the comment count align to the bottom of the image height,
        // on top of the column.
        Box(modifier = Modifier.fillMaxHeight()) {
            Column {
                // The title's font family comes from type.kicker and its weight from
                // type.headline, so each TeaserType styles it differently.
                Text(
                    text = title.transformTextCase(dimens.titleTextTransform),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (hasMeta) 3 else 4,
                    style = TextStyle(
                        color = colorResource(if (isRead) R.color.teaser_title_read else R.color.teaser_title),
                        fontFamily = fontFamily(type.kicker),
                        fontSize = dimens.titleFontSize,
                        fontWeight = fontWeight(type.headline),
                        lineHeight = scaleTextUnit(dimens.titleLineHeight, dimens.titleFontSize),
                    ),
                )

                // Only null skips the intro; an empty string still adds the spacer and an empty
                // two-line text slot.
                if (intro != null) {
                    Spacer(modifier = Modifier.height(dimens.introSpacing))
                    Text(
                        text = intro.transformTextCase(dimens.introTextTransform),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = colorResource(R.color.teaser_intro),
                            fontFamily = fontFamily(type.subheadline),
                            fontSize = dimens.introFontSize,
                            fontWeight = fontWeight(type.byline),
                            lineHeight = scaleTextUnit(dimens.introLineHeight, dimens.introFontSize),
                        ),
                    )
                }

                // The weighted spacer takes up the remaining height, so whichever bottom line is
                // chosen sits at the bottom of the column.
                Spacer(modifier = Modifier.weight(1f))

                // Only the first matching branch is drawn. UAM shows customContent and ignores
                // category, date, author and price, and category or date hide both author and
                // price. With category "News", an author and a price, only "News" appears.
                if (type is TeaserType.UAM) {
                    customContent()
                } else if (!category.isNullOrEmpty() || !date.isNullOrEmpty()) {
                    // Category and date are checked one by one, so when only one is present no
                    // spacing gap appears.
                    Row(horizontalArrangement = Arrangement.spacedBy(dimens.metaSpacing)) {
                        if (!category.isNullOrEmpty()) {
                            Text(
                                text = category.transformTextCase(dimens.categoryTextTransform),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = colorResource(if (isRead) R.color.teaser_meta_read else R.color.teaser_meta),
                                    fontFamily = fontFamily(dimens.categoryFontFamily),
                                    fontSize = dimens.categoryFontSize,
                                    fontWeight = fontWeight(dimens.categoryFontWeight),
                                    lineHeight = scaleTextUnit(dimens.categoryLineHeight, dimens.categoryFontSize),
                                ),
                            )
                        }
                        // The date line height is scaled against dateLineHeightFontSize, not
                        // dateFontSize.
                        if (!date.isNullOrEmpty()) {
                            Text(
                                text = date.transformTextCase(dimens.dateTextTransform),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = colorResource(if (isRead) R.color.teaser_meta_read else R.color.teaser_meta),
                                    fontFamily = fontFamily(dimens.dateFontFamily),
                                    fontSize = dimens.dateFontSize,
                                    fontWeight = fontWeight(dimens.dateFontWeight),
                                    lineHeight = scaleTextUnit(dimens.dateLineHeight, dimens.dateLineHeightFontSize),
                                ),
                            )
                        }
                    }
                } else if (!author.isNullOrEmpty()) {
                    // Reached only for non-UAM teasers whose category and date are both null or
                    // empty.
                    Text(
                        text = author.transformTextCase(dimens.authorTextTransform),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(if (isRead) R.color.teaser_author_read else R.color.teaser_author),
                            fontFamily = fontFamily(dimens.authorFontFamily),
                            fontSize = dimens.authorFontSize,
                            fontWeight = fontWeight(dimens.authorFontWeight),
                            lineHeight = scaleTextUnit(dimens.authorLineHeight, dimens.authorFontSize),
                        ),
                    )
                } else if (price != null) {
                    // Reached only when category, date and author are all null or empty.
                    drawPriceText(price, isRead)
                }
            }

            // Independent of the bottom-line choice and not clipped, so a count of 0 still shows
            // "0"; only null hides it.
            if (commentCount != null) {
                Text(
                    text = commentCount.toString(),
                    modifier = Modifier.align(Alignment.BottomEnd),
                    style = TextStyle(
                        color = colorResource(if (isRead) R.color.teaser_count_read else R.color.teaser_count),
                        fontFamily = fontFamily(dimens.countFontFamily),
                        fontSize = dimens.countFontSize,
                        fontWeight = fontWeight(dimens.countFontWeight),
                        lineHeight = scaleTextUnit(dimens.countLineHeight, dimens.countLineHeightFontSize),
                    ),
                )
            }
        }
    }
}

// The image label is hidden only for teasers that are both premium and live.
fun shouldShowLabel(isPremium: Boolean, isLive: Boolean): Boolean {
    // For example, isPremium true with isLive false returns true, so the label still reaches the
    // overlay.
    return !isPremium || !isLive
}
