/*
 * Bundles the color resource IDs and font tokens that Label draws with, one fixed set per variant.
 */
package app.ui.components

import designsystem.Colors
import designsystem.LabelTokens

/**
 * The String fields carry font tokens rather than text: contentDescription is a font family token
 * and label a font weight token. textColor becomes the box background inside a region.
 */
sealed class ButtonVariant(
    val backgroundColor: Int,
    val textColor: Int,
    val borderColor: Int,
    val contentDescription: String,
    val label: String,
) {

    data object Primary : ButtonVariant(
        backgroundColor = Colors.primaryBackground,
        textColor = Colors.primaryRegionBackground,
        borderColor = Colors.primaryText,
        contentDescription = LabelTokens.primaryFontFamily,
        label = LabelTokens.primaryFontWeight,
    )

    data object Advertorial : ButtonVariant(
        backgroundColor = Colors.advertorialBackground,
        textColor = Colors.advertorialBackground,
        borderColor = Colors.advertorialText,
        contentDescription = LabelTokens.advertorialFontFamily,
        label = LabelTokens.advertorialFontWeight,
    )
}
