/*
 * Defines a closed set of text styles, each a singleton whose size, font, color, spacing, line
 * height, line limit, font style and link decoration are read from design tokens. The styles fall
 * into families that share base values: Small, Title and Label; Medium, Subtitle and Body; Large,
 * Heading and Overline. Caption and Button draw on their own tokens instead.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import app.design.CaptionTokens
import app.design.Tokens
import app.design.TypographyTokens

/**
 * Family, weight and decoration are held as String and size, line height and font style as Int,
 * not as Compose types, so whatever renders them has to map them itself; the name also matches
 * Compose's TextStyle, so a file using both needs an import alias.
 */
sealed class TextStyle(
    val fontSize: Int,
    val fontFamily: String,
    val fontWeight: String,
    val color: Color,
    val letterSpacing: Float,
    val lineHeight: Int,
    val maxLines: Int,
    val fontStyle: Int,
    val linkTextDecoration: String,
) {
    /**
     * The link colors are not constructor parameters, so every style carries the same link, hover
     * and focus colors whatever its text color.
     */
    val linkColor = Tokens.linkColor
    val linkHoverColor = Tokens.linkHoverColor
    val linkFocusColor = Tokens.linkFocusColor

    /**
     * Small uses baseFontSize, which Title and Label also use, so changing that token resizes all
     * three.
     */
    object Small : TextStyle(
        fontSize = Tokens.baseFontSize,
        fontFamily = TypographyTokens.smallFontFamily,
        fontWeight = TypographyTokens.smallFontWeight,
        color = TypographyTokens.smallColor,
        letterSpacing = TypographyTokens.smallLetterSpacing,
        lineHeight = Tokens.smallLineHeight,
        maxLines = Tokens.smallMaxLines,
        fontStyle = Tokens.smallFontStyle,
        linkTextDecoration = TypographyTokens.smallTextDecoration,
    )

    /**
     * Subtitle and Body reuse Medium's size, color, letter spacing and link decoration, differing
     * in family, weight, line height, line limit and font style.
     */
    object Medium : TextStyle(
        fontSize = Tokens.mediumFontSize,
        fontFamily = TypographyTokens.mediumFontFamily,
        fontWeight = TypographyTokens.mediumFontWeight,
        color = TypographyTokens.mediumColor,
        letterSpacing = TypographyTokens.mediumLetterSpacing,
        lineHeight = Tokens.mediumLineHeight,
        maxLines = Tokens.mediumMaxLines,
        fontStyle = Tokens.mediumFontStyle,
        linkTextDecoration = TypographyTokens.mediumTextDecoration,
    )

    /**
     * Heading and Overline reuse Large's size, color, letter spacing and link decoration in the
     * same way.
     */
    object Large : TextStyle(
        fontSize = Tokens.largeFontSize,
        fontFamily = TypographyTokens.largeFontFamily,
        fontWeight = TypographyTokens.largeFontWeight,
        color = TypographyTokens.largeColor,
        letterSpacing = TypographyTokens.largeLetterSpacing,
        lineHeight = Tokens.largeLineHeight,
        maxLines = Tokens.largeMaxLines,
        fontStyle = Tokens.largeFontStyle,
        linkTextDecoration = TypographyTokens.largeTextDecoration,
    )

    /**
     * Title keeps every Small base value and replaces only the family, weight, line height, line
     * limit and font style with title tokens.
     */
    object Title : TextStyle(
        fontSize = Tokens.baseFontSize,
        fontFamily = TypographyTokens.titleFontFamily,
        fontWeight = TypographyTokens.titleFontWeight,
        color = TypographyTokens.smallColor,
        letterSpacing = TypographyTokens.smallLetterSpacing,
        lineHeight = Tokens.titleLineHeight,
        maxLines = Tokens.titleMaxLines,
        fontStyle = Tokens.titleFontStyle,
        linkTextDecoration = TypographyTokens.smallTextDecoration,
    )

    object Subtitle : TextStyle(
        fontSize = Tokens.mediumFontSize,
        fontFamily = TypographyTokens.subtitleFontFamily,
        fontWeight = TypographyTokens.subtitleFontWeight,
        color = TypographyTokens.mediumColor,
        letterSpacing = TypographyTokens.mediumLetterSpacing,
        lineHeight = Tokens.subtitleLineHeight,
        maxLines = Tokens.subtitleMaxLines,
        fontStyle = Tokens.subtitleFontStyle,
        linkTextDecoration = TypographyTokens.mediumTextDecoration,
    )

    object Heading : TextStyle(
        fontSize = Tokens.largeFontSize,
        fontFamily = TypographyTokens.headingFontFamily,
        fontWeight = TypographyTokens.headingFontWeight,
        color = TypographyTokens.largeColor,
        letterSpacing = TypographyTokens.largeLetterSpacing,
        lineHeight = Tokens.headingLineHeight,
        maxLines = Tokens.headingMaxLines,
        fontStyle = Tokens.headingFontStyle,
        linkTextDecoration = TypographyTokens.largeTextDecoration,
    )

    /**
     * Caption is the one style whose family, weight, color, spacing and decoration come from
     * CaptionTokens instead of TypographyTokens; its size, line height, line limit and font style
     * still come from Tokens.
     */
    object Caption : TextStyle(
        fontSize = Tokens.captionFontSize,
        fontFamily = CaptionTokens.fontFamily,
        fontWeight = CaptionTokens.fontWeight,
        color = CaptionTokens.color,
        letterSpacing = CaptionTokens.letterSpacing,
        lineHeight = Tokens.captionLineHeight,
        maxLines = Tokens.captionMaxLines,
        fontStyle = Tokens.captionFontStyle,
        linkTextDecoration = CaptionTokens.textDecoration,
    )

    object Label : TextStyle(
        fontSize = Tokens.baseFontSize,
        fontFamily = TypographyTokens.labelFontFamily,
        fontWeight = TypographyTokens.labelFontWeight,
        color = TypographyTokens.smallColor,
        letterSpacing = TypographyTokens.smallLetterSpacing,
        lineHeight = Tokens.labelLineHeight,
        maxLines = Tokens.labelMaxLines,
        fontStyle = Tokens.labelFontStyle,
        linkTextDecoration = TypographyTokens.smallTextDecoration,
    )

    object Body : TextStyle(
        fontSize = Tokens.mediumFontSize,
        fontFamily = TypographyTokens.bodyFontFamily,
        fontWeight = TypographyTokens.bodyFontWeight,
        color = TypographyTokens.mediumColor,
        letterSpacing = TypographyTokens.mediumLetterSpacing,
        lineHeight = Tokens.bodyLineHeight,
        maxLines = Tokens.bodyMaxLines,
        fontStyle = Tokens.bodyFontStyle,
        linkTextDecoration = TypographyTokens.mediumTextDecoration,
    )

    /**
     * Button shares no value with the small, medium or large bases, so edits to those tokens leave
     * it unchanged.
     */
    object Button : TextStyle(
        fontSize = Tokens.buttonFontSize,
        fontFamily = TypographyTokens.buttonFontFamily,
        fontWeight = TypographyTokens.buttonFontWeight,
        color = TypographyTokens.buttonColor,
        letterSpacing = TypographyTokens.buttonLetterSpacing,
        lineHeight = Tokens.buttonLineHeight,
        maxLines = Tokens.buttonMaxLines,
        fontStyle = Tokens.buttonFontStyle,
        linkTextDecoration = TypographyTokens.buttonTextDecoration,
    )

    /**
     * Overline takes largeFontSize and the other Large base values, so changing those tokens moves
     * Large, Heading and Overline together.
     */
    object Overline : TextStyle(
        fontSize = Tokens.largeFontSize,
        fontFamily = TypographyTokens.overlineFontFamily,
        fontWeight = TypographyTokens.overlineFontWeight,
        color = TypographyTokens.largeColor,
        letterSpacing = TypographyTokens.largeLetterSpacing,
        lineHeight = Tokens.overlineLineHeight,
        maxLines = Tokens.overlineMaxLines,
        fontStyle = Tokens.overlineFontStyle,
        linkTextDecoration = TypographyTokens.largeTextDecoration,
    )
}
