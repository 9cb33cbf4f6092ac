/*
 * Draws a standard teaser card in Jetpack Compose: an image area with overlay indicators on top, a
 * coloured text area below with headline, subline and label, and an optional bottom border. The
 * public TeaserTypeStandard composable sets the outer size, the accessibility text and the border,
 * then hands image-related flags to the private TeaserImage and lays out the texts itself. The
 * isHighlighted flag runs through the whole card and swaps background, text and border colours
 * together. The border is a thin strip shape built by getBottomLineShape and applied through
 * addBottomBorder only when conditionalModifier's condition holds.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import design.R
import design.TeaserDimens
import teaser.TeaserBadge
import teaser.TeaserImageData
import app.ui.util.fontFamily as fontFamilyOf
import app.ui.util.fontWeight as fontWeightOf
import app.ui.util.scaleTextUnit as lineHeightOf
import app.ui.util.transformTextCase

@Composable
private fun TeaserImage(
    buttonSize: ButtonSize,
    image: TeaserImageData,
    showVideoIndicator: Boolean,
    isLive: Boolean,
    showPremium: Boolean,
    badgeText: String?,
    badgeFlagA: Boolean,
    badgeFlagB: Boolean,
    badgeFlagC: Boolean,
    badgeIcon: Int?,
    modifier: Modifier = Modifier,
    selriTiaIndicator: @Composable () -> Unit
) {
    // The box takes buttonSize.iconSpacing as its width-to-height ratio, and
    // matchHeightConstraintsFirst = true makes Compose try to size from the height constraints
    // before the width ones.
    Box(
        modifier = modifier
            .aspectRatio(buttonSize.iconSpacing, matchHeightConstraintsFirst = true)
            .fillMaxWidth()
    ) {
        // One placeholder drawable covers loading, a null URL (fallback) and a failed load
        // (error). The SVG decoder lets vector URLs load as well as bitmaps. Crop fills the box
        // and cuts off whatever overflows the ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image.url)
                .placeholder(image.placeholder)
                .fallback(image.placeholder)
                .error(image.placeholder)
                .decoderFactory(SvgDecoder.Factory())
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The centred video indicator switches to its live state when isLive is true, so a live
        // video shows both this and the corner live indicator.
        if (showVideoIndicator) {
            VideoIndicator(
                Modifier.align(Alignment.Center),
                if (isLive) IndicatorState.LiveState else IndicatorState.DefaultState,
                IndicatorSize.LargeSize
            )
        }
        // The live and premium indicators share the top-end corner, so only one is drawn and live
        // wins. The whole condition feeds the else branch: if the resource flag is false, a live
        // premium teaser shows the premium indicator instead.
        if (isLive && booleanResource(R.bool.show_live_indicator)) {
            LiveIndicator(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        horizontal = TeaserDimens.liveIndicatorPaddingHorizontal,
                        vertical = TeaserDimens.liveIndicatorPaddingVertical
                    ),
                ImageSize.Medium
            )
        } else if (showPremium) {
            PremiumIndicator(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        horizontal = TeaserDimens.premiumIndicatorPaddingHorizontal,
                        vertical = TeaserDimens.premiumIndicatorPaddingVertical
                    ),
                size = CoverSize.Medium
            )
        }
        // The badge sits bottom-start. selriTiaIndicator is handed on only for live teasers;
        // otherwise the badge gets null in its place.
        TeaserBadge(
            badgeText,
            badgeFlagA,
            badgeFlagB,
            badgeFlagC,
            badgeIcon,
            Modifier
                .align(Alignment.BottomStart)
                .padding(
                    horizontal = TeaserDimens.badgePaddingHorizontal,
                    vertical = TeaserDimens.badgePaddingVertical
                ),
            if (isLive) selriTiaIndicator else null
        )
    }
}

/**
 * The public parameter order differs from TeaserImage's, so the positional call below maps flagA,
 * flagB and flagC to badgeFlagA, badgeFlagB and badgeFlagC by position. Reordering either
 * signature silently changes which flag reaches the badge. flagA also picks the emphasized
 * headline font.
 */
@Composable
fun TeaserTypeStandard(
    image: TeaserImageData,
    headline: String?,
    flagA: Boolean,
    badgeIcon: Int?,
    flagC: Boolean,
    isLive: Boolean,
    label: String?,
    isPremium: Boolean,
    showVideo: Boolean,
    badgeText: String?,
    flagB: Boolean,
    showBottomBorder: Boolean,
    accessibilityDescription: String,
    modifier: Modifier = Modifier,
    subline: String? = null,
    buttonSize: ButtonSize = ButtonSize.Small,
    isHighlighted: Boolean = false,
    selriTiaIndicator: @Composable () -> Unit
) {
    // Here the ratio comes from buttonSize.height and the width constraints win.
    // clearAndSetSemantics drops the semantics of every child, so screen readers announce the card
    // as one node with accessibilityDescription and never read the texts on their own.
    Column(
        modifier = modifier
            .aspectRatio(buttonSize.height, matchHeightConstraintsFirst = false)
            .fillMaxWidth()
            .clearAndSetSemantics {
                contentDescription = accessibilityDescription
            }
            .conditionalModifier(showBottomBorder, Modifier.addBottomBorder(isHighlighted))
    ) {
        TeaserImage(
            buttonSize,
            image,
            showVideo,
            isLive,
            isPremium,
            badgeText,
            flagA,
            flagB,
            flagC,
            badgeIcon,
            selriTiaIndicator = selriTiaIndicator
        )
        // The text area background follows isHighlighted, matching the headline, label and border
        // colour choices.
        Column(
            modifier = Modifier
                .background(
                    colorResource(
                        if (isHighlighted) R.color.teaser_background_highlighted else R.color.teaser_background
                    )
                )
                .fillMaxWidth()
                .padding(
                    horizontal = TeaserDimens.contentPaddingHorizontal,
                    vertical = TeaserDimens.contentPaddingVertical
                )
        ) {
            // The weight gives headline and subline the height left after the label, so the
            // single-line label stays visible and the texts above are the ones that get cut.
            Column(modifier = Modifier.weight(1f, fill = true)) {
                // A null headline draws nothing. flagA selects both the emphasized font family and
                // its weight, and isHighlighted selects the colour.
                headline?.let {
                    val fontName = if (flagA) TeaserDimens.headlineFontEmphasized else TeaserDimens.headlineFont
                    val fontWeightName =
                        if (flagA) TeaserDimens.headlineFontWeightEmphasized else TeaserDimens.headlineFontWeight
                    val textColor =
                        if (isHighlighted) R.color.teaser_headline_highlighted else R.color.teaser_headline
                    // The headline has no maxLines; weight with fill = false lets it shrink to the
                    // space it is given, and the ellipsis appears where that height cuts it off.
                    // Font size and line height both scale with buttonSize.fontSize.
                    Text(
                        modifier = Modifier
                            .padding(bottom = TeaserDimens.textSpacing)
                            .weight(1f, fill = false),
                        text = it.transformTextCase(TeaserDimens.headlineTextFormat),
                        style = TextStyle(
                            fontSize = buttonSize.fontSize.sp,
                            lineHeight = lineHeightOf(TeaserDimens.headlineLineHeight, buttonSize.fontSize.sp),
                            color = colorResource(textColor),
                            textAlign = TextAlign.Start,
                            fontFamily = fontFamilyOf(fontName),
                            fontWeight = fontWeightOf(fontWeightName)
                        ),
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The subline uses fixed design sizes rather than buttonSize and stops at two
                // lines. It shares the weighted column's height with the headline.
                subline?.let {
                    Text(
                        text = it.transformTextCase(TeaserDimens.sublineTextFormat),
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = colorResource(R.color.teaser_subline),
                            fontFamily = fontFamilyOf(TeaserDimens.sublineFont),
                            fontSize = TeaserDimens.sublineFontSize,
                            fontWeight = fontWeightOf(TeaserDimens.sublineFontWeight),
                            lineHeight = lineHeightOf(TeaserDimens.sublineLineHeight, TeaserDimens.sublineFontSize)
                        ),
                        modifier = Modifier
                            .padding(vertical = TeaserDimens.textSpacing)
                            .weight(1f, fill = false),
                        maxLines = 2
                    )
                }
            }
            // The label is placed outside the weighted column, so it always keeps its one line at
            // the bottom of the text area.
            label?.let {
                val textColor = if (isHighlighted) R.color.teaser_label_highlighted else R.color.teaser_label
                Text(
                    text = it.transformTextCase(TeaserDimens.labelTextFormat),
                    style = TextStyle(
                        fontSize = TeaserDimens.labelFontSize,
                        lineHeight = lineHeightOf(TeaserDimens.labelLineHeight, TeaserDimens.labelFontSize),
                        color = colorResource(textColor),
                        textAlign = TextAlign.Start,
                        fontFamily = fontFamilyOf(TeaserDimens.labelFont),
                        fontWeight = fontWeightOf(TeaserDimens.labelFontWeight)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * The parameter only chooses between the highlighted and the normal border colour; the border is
 * drawn whenever this is called.
 */
@Composable
private fun Modifier.addBottomBorder(showBorder: Boolean): Modifier {
    return then(
        Modifier.border(
            width = TeaserDimens.borderWidth,
            color = colorResource(if (showBorder) R.color.teaser_border_highlighted else R.color.teaser_border),
            shape = getBottomLineShape()
        )
    )
}

/**
 * When the condition is false, the receiver comes back unchanged, so the card gets no border.
 */
private fun Modifier.conditionalModifier(condition: Boolean, other: Modifier): Modifier {
    return if (condition) then(other) else this
}

@Composable
private fun getBottomLineShape(): Shape {
    // Converts the dp border width to pixels for the path. For example, a 1 dp width at density 2
    // gives 2f, so the strip spans from size.height - 2 to size.height.
    val cornerBottomPx = with(LocalDensity.current) { TeaserDimens.borderWidth.toPx() }
    // Strip along the bottom edge, as tall as the border width
    return GenericShape { size, _ ->
        moveTo(0f, size.height)
        // The path runs along the bottom edge, up by cornerBottomPx on the right, then back to the
        // left, tracing the strip that the border stroke outlines.
        lineTo(size.width, size.height)
        lineTo(size.width, size.height - cornerBottomPx)
        lineTo(0f, size.height - cornerBottomPx)
    }
}
