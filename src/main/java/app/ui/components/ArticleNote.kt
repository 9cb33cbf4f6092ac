/*
 * Draws a sponsored-content label: a header row with an intro line, the advertiser name, a logo or
 * a footer depending on the variant, and a question-mark icon that opens a note row beneath it.
 * Two pieces of local state drive it. expanded is flipped by the question-mark icon and cleared by
 * the close icon. isTruncated is set from the advertiser text's layout so that a name too long to
 * fit beside the intro moves onto its own line. Colors, sizes and fonts all come from ArticleCopy,
 * ResIds and the variant.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.ui.util.fontFamily
import app.ui.util.fontWeight
import design.ArticleCopy
import design.ResIds

@Composable
internal fun ArticleNote(
    variant: ArticleVariant,
    intro: String,
    advertiser: String,
    footer: String?,
    note: String,
    logoResId: Int?,
) {
    // Remembered across recompositions but not saved across configuration changes; while false
    // only the header row is drawn.
    var expanded by remember { mutableStateOf(false) }
    val copy = ArticleCopy

    Box {
        Column {
            Row(
                modifier = Modifier
                    .background(colorResource(variant.labelResId))
                    .padding(
                        horizontal = copy.headerHorizontalPadding(),
                        vertical = copy.headerVerticalPadding(),
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only Uam shows a logo, and the spacer after it is added even when logoResId is
                // null.
                if (variant == ArticleVariant.Uam) {
                    logoResId?.let {
                        Logo(
                            variant = IndicatorShape.Circle,
                            size = AvatarSize.Standard,
                            id = it,
                        )
                    }
                    Spacer(modifier = Modifier.width(copy.itemSpacing()))
                }
                // weight(1f) gives this column the width left after the spacers, the optional
                // footer and the info icon, and that width decides whether the advertiser gets
                // ellipsized.
                Column(modifier = Modifier.weight(1f)) {
                    // Starts false in each new composition and is only ever set to true, so once
                    // the advertiser has moved below it stays there while this composable stays
                    // composed, even if advertiser changes.
                    var isTruncated by remember { mutableStateOf(false) }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Line height is the font size times a multiplier, for example 14.sp times
                        // 1.5 gives 21.sp; every text style in this function follows the same
                        // pattern.
                        Text(
                            text = intro,
                            style = TextStyle(
                                fontFamily = fontFamily(copy.introFontFamily()),
                                fontSize = copy.introFontSize(),
                                lineHeight = copy.introFontSize() * copy.introLineHeight(),
                                fontWeight = fontWeight(copy.introFontWeight()),
                                color = colorResource(ResIds.introText),
                            ),
                        )
                        Spacer(modifier = Modifier.width(copy.textSpacing()))
                        // The advertiser moves to its own line once it no longer fits beside the intro.
                        key(isTruncated) {
                            // First pass: the advertiser sits beside the intro, clipped to one
                            // ellipsized line.
                            if (!isTruncated) {
                                Text(
                                    text = advertiser,
                                    style = TextStyle(
                                        fontFamily = fontFamily(variant.headline),
                                        fontSize = copy.advertiserFontSize(),
                                        lineHeight = copy.advertiserFontSize() * copy.advertiserLineHeight(),
                                        fontWeight = fontWeight(variant.tagline),
                                        color = colorResource(ResIds.advertiserText),
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    onTextLayout = { textLayoutResult ->
                                        if (textLayoutResult.isLineEllipsized(0)) {
                                            // Setting the flag during layout causes a
                                            // recomposition that drops this inline copy and draws
                                            // the one below instead; checking only the first line
                                            // is enough because maxLines is 1.
                                            isTruncated = true
                                        }
                                    },
                                )
                            }
                        }
                    }
                    // Keyed on the same flag, so this block is recreated rather than reused when
                    // isTruncated flips.
                    key(isTruncated) {
                        if (isTruncated) {
                            // On its own line the advertiser gets the full column width, but it is
                            // still clipped to one ellipsized line and its layout is not checked
                            // again.
                            Row {
                                Text(
                                    text = advertiser,
                                    style = TextStyle(
                                        fontFamily = fontFamily(variant.headline),
                                        fontSize = copy.advertiserFontSize(),
                                        lineHeight = copy.advertiserFontSize() * copy.advertiserLineHeight(),
                                        fontWeight = fontWeight(variant.tagline),
                                        color = colorResource(ResIds.advertiserText),
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.width(copy.itemSpacing()))
                // Shown only for Advertorial with a non-null footer; Uam ignores the footer
                // argument, just as Advertorial ignores logoResId.
                if (variant == ArticleVariant.Advertorial && footer != null) {
                    Text(
                        text = footer,
                        style = TextStyle(
                            fontFamily = fontFamily(copy.footerFontFamily()),
                            fontSize = copy.footerFontSize(),
                            lineHeight = copy.footerFontSize() * copy.footerLineHeight(),
                            fontWeight = fontWeight(copy.footerFontWeight()),
                            color = colorResource(ResIds.footerText),
                        ),
                        maxLines = 1,
                    )
                }
                Spacer(modifier = Modifier.width(copy.textSpacing()))
                // Tapping toggles expanded, so a second tap on the question mark hides the note
                // again.
                Icon(
                    modifier = Modifier.clickable { expanded = !expanded },
                    type = IconType.QuestionMarkInCircle,
                    size = SizeToken.Medium,
                    tint = colorResource(ResIds.infoIconTint),
                )
            }
            // The note row sits below the header, outside the header's background, and has its own
            // background color.
            if (expanded) {
                Row(
                    modifier = Modifier
                        .background(colorResource(ResIds.noteBackground))
                        .padding(
                            horizontal = copy.noteHorizontalPadding(),
                            vertical = copy.noteVerticalPadding(),
                        ),
                ) {
                    // weight(1f) lets the note wrap in the space left after the close icon, which
                    // keeps the icon at the end of the row.
                    Text(
                        text = note,
                        style = TextStyle(
                            fontFamily = fontFamily(copy.noteFontFamily()),
                            fontSize = copy.noteFontSize(),
                            lineHeight = copy.noteFontSize() * copy.noteLineHeight(),
                            fontWeight = fontWeight(copy.noteFontWeight()),
                            color = colorResource(ResIds.noteText),
                        ),
                        modifier = Modifier.weight(1f),
                    )
                    Spacer(modifier = Modifier.width(copy.noteIconSpacing()))
                    // Sets expanded to false rather than toggling it, so this icon can only close
                    // the note.
                    Icon(
                        modifier = Modifier.clickable { expanded = false },
                        type = IconType.XMark,
                        size = SizeToken.Medium,
                        tint = colorResource(ResIds.closeIconTint),
                    )
                }
            }
        }
    }
}
