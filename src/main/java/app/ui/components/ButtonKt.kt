/*
 * Draws a flat Material button whose background, border, text and icon colors all come from the
 * variant, resolved for the current enabled state and selection. The style sets the content
 * padding and picks the layout. Labeled styles put an optional icon and optional text in a row,
 * and iconAtEnd moves the icon after the text. IconOnly styles draw just the icon. ButtonIcon
 * draws every icon slot, so icons always share the text's tint.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import cd.ButtonTokens
import app.ui.util.fontFamily
import app.ui.util.fontWeight
import app.ui.util.transformTextCase

@Composable
fun Button(
    modifier: Modifier = Modifier,
    text: String? = null,
    variant: ButtonVariant2,
    style: ButtonStyle = ButtonStyle.Labeled.TextStyleOnly,
    enabledState: EnabledState = EnabledState.Default,
    selected: Boolean = false,
    fullWidth: Boolean = false,
    iconAtEnd: Boolean = false,
    icon: IconType? = null,
    onClick: () -> Unit,
) {
    // Only Disabled turns the button off; every other EnabledState stays clickable.
    val enabled = enabledState != EnabledState.Disabled
    // Zero resting and pressed elevation keep the button flat when it is pressed too.
    val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
    // Both background slots get the same variant color, so the variant alone decides how a
    // disabled button looks instead of Material's disabled default.
    val buttonColors =
        ButtonDefaults.buttonColors(
            disabledBackgroundColor = variant.background.getColor(enabledState, selected),
            backgroundColor = variant.background.getColor(enabledState, selected),
        )

    val contentPadding = style.contentPadding

    // A full-width button stretches to its parent with no outer margin; any other button gets a
    // 4dp margin on every side.
    val buttonModifier =
        when {
            fullWidth -> modifier.fillMaxWidth()
            else -> modifier.padding(horizontal = 4.dp, vertical = 4.dp)
        }

    val colorsDisabled = variant.border
    // A variant with no border draws none; otherwise the stroke uses the token width and a color
    // resolved from the same state and selection as the background.
    val border =
        when {
            colorsDisabled == null -> null
            else -> BorderStroke(ButtonTokens.borderWidth, colorsDisabled.getColor(enabledState, selected))
        }

    val shape = RoundedCornerShape(ButtonTokens.cornerRadius)

    Button(
        onClick = { onClick() },
        modifier = buttonModifier,
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = buttonColors,
        contentPadding = contentPadding,
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(ButtonTokens.contentSpacing),
            ) {
                when (style) {
                    is ButtonStyle.Labeled -> {
                        // The icon goes before the text unless iconAtEnd is set
                        if (icon != null && !iconAtEnd) {
                            ButtonIcon(icon, variant, enabledState, selected)
                        }
                        // With a null text, a labeled button shows only its icon but keeps the
                        // labeled padding.
                        if (text != null) {
                            // The case rule from ButtonTokens is applied here, so callers pass
                            // text in any case.
                            val textValue = text.transformTextCase(ButtonTokens.textCase)
                            Text(
                                text = textValue,
                                style =
                                    TextStyle(
                                        color = variant.content.getColor(enabledState, selected),
                                        fontFamily = fontFamily(ButtonTokens.fontFamily),
                                        fontSize = style.fontSize,
                                        fontWeight = fontWeight(ButtonTokens.fontWeight),
                                        lineHeight = style.lineHeight,
                                    ),
                            )
                        }
                        if (icon != null && iconAtEnd) {
                            ButtonIcon(icon, variant, enabledState, selected)
                        }
                    }
                    is ButtonStyle.IconOnly -> {
                        // An IconOnly style with a null icon yields an empty button.
                        if (icon != null) {
                            ButtonIcon(icon, variant, enabledState, selected)
                        }
                    }
                }
            }
        },
    )
}

@Composable
private fun ButtonIcon(
    icon: IconType,
    variant: ButtonVariant2,
    enabledState: EnabledState,
    selected: Boolean,
) {
    // Icons are always drawn at the Small size token, whatever the button style.
    Icon(
        type = icon,
        size = SizeToken.Small,
        tint = variant.content.getColor(enabledState, selected),
    )
}
