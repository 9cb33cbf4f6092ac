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
    variant: ToggleVariant = ToggleVariant.DefaultVariant,
    thickness: Dp = DividerTokens.thickness,
) {
    Divider(
        modifier = modifier,
        color = colorResource(variant.colorResFor()),
        thickness = thickness,
    )
}

/**
 * The when is exhaustive with no else branch, so a new ToggleVariant fails to compile until it
 * gets a divider color here.
 */
private fun ToggleVariant.colorResFor(): Int = when (this) {
    ToggleVariant.DefaultVariant -> Tokens.dividerDefaultColor
    ToggleVariant.InverseVariant -> Tokens.dividerInverseColor
}
