package app.ui.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import app.design.DividerTokens
import app.design.Tokens

/**
 * Colour comes from the toggle variant, so a divider matches the default or inverse surface it
 * sits on.
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    variant: ToggleVariant = ToggleVariant.DefaultVariant.INSTANCE,
    thickness: Dp = DividerTokens.thickness,
) {
    Divider(
        modifier = modifier,
        color = colorResource(variant.colorResFor()),
        thickness = thickness,
    )
}

/**
 * ToggleVariant is a Java interface, so any variant other than the inverse one gets the default
 * divider color.
 */
private fun ToggleVariant.colorResFor(): Int = when (this) {
    is ToggleVariant.InverseVariant -> Tokens.dividerInverseColor
    else -> Tokens.dividerDefaultColor
}
