/*
 * Maps each button role to its colors for background, border, content and ripple. A caller picks a
 * role object and asks one of its ColorState fields for a color, passing the enabled state and the
 * dark flag. ColorState picks the default or the disabled ColorPair, and ColorPair picks the light
 * or dark resource id and resolves it through colorResource. Every role is a fixed object built
 * through the private constructor, so no other role can be created outside this class. Border and
 * ripple are nullable in the type, so callers read them only after a null check, while background
 * and content are always set.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import res.ColorRes

/**
 * Button colors per role; each role has a default and a disabled pair of color resources.
 */
sealed class ButtonVariant2 private constructor(
    val background: ColorState,
    val border: ColorState?,
    val content: ColorState,
    val ripple: ColorState?,
) {
    /**
     * Primary draws no outline, so border is null here. Callers must handle a null border before
     * asking it for a color.
     */
    data object Primary : ButtonVariant2(
        background = ColorState(
            default = ColorPair(ColorRes.primaryBackgroundLight, ColorRes.primaryBackgroundDark),
            disabled = ColorPair(ColorRes.primaryBackgroundDisabledLight, ColorRes.primaryBackgroundDisabledDark),
        ),
        border = null,
        content = ColorState(
            default = ColorPair(ColorRes.primaryContentLight, ColorRes.primaryContentDark),
            disabled = ColorPair(ColorRes.primaryContentDisabledLight, ColorRes.primaryContentDisabledDark),
        ),
        ripple = ColorState(
            default = ColorPair(ColorRes.primaryRippleLight, ColorRes.primaryRippleDark),
            disabled = ColorPair(ColorRes.primaryRippleDisabledLight, ColorRes.primaryRippleDisabledDark),
        ),
    )

    /**
     * Secondary is the only role that sets a border color, in both the default and the disabled
     * state.
     */
    data object Secondary : ButtonVariant2(
        background = ColorState(
            default = ColorPair(ColorRes.secondaryBackgroundLight, ColorRes.secondaryBackgroundDark),
            disabled = ColorPair(ColorRes.secondaryBackgroundDisabledLight, ColorRes.secondaryBackgroundDisabledDark),
        ),
        border = ColorState(
            default = ColorPair(ColorRes.secondaryBorderLight, ColorRes.secondaryBorderDark),
            disabled = ColorPair(ColorRes.secondaryBorderDisabledLight, ColorRes.secondaryBorderDisabledDark),
        ),
        content = ColorState(
            default = ColorPair(ColorRes.secondaryContentLight, ColorRes.secondaryContentDark),
            disabled = ColorPair(ColorRes.secondaryContentDisabledLight, ColorRes.secondaryContentDisabledDark),
        ),
        ripple = ColorState(
            default = ColorPair(ColorRes.secondaryRippleLight, ColorRes.secondaryRippleDark),
            disabled = ColorPair(ColorRes.secondaryRippleDisabledLight, ColorRes.secondaryRippleDisabledDark),
        ),
    )

    /**
     * Tertiary has no border, like Primary.
     */
    data object Tertiary : ButtonVariant2(
        background = ColorState(
            default = ColorPair(ColorRes.tertiaryBackgroundLight, ColorRes.tertiaryBackgroundDark),
            disabled = ColorPair(ColorRes.tertiaryBackgroundDisabledLight, ColorRes.tertiaryBackgroundDisabledDark),
        ),
        border = null,
        content = ColorState(
            default = ColorPair(ColorRes.tertiaryContentLight, ColorRes.tertiaryContentDark),
            disabled = ColorPair(ColorRes.tertiaryContentDisabledLight, ColorRes.tertiaryContentDisabledDark),
        ),
        ripple = ColorState(
            default = ColorPair(ColorRes.tertiaryRippleLight, ColorRes.tertiaryRippleDark),
            disabled = ColorPair(ColorRes.tertiaryRippleDisabledLight, ColorRes.tertiaryRippleDisabledDark),
        ),
    )


    /* Social buttons */
    data object Facebook : ButtonVariant2(
        background = ColorState(
            default = ColorPair(ColorRes.facebookBackgroundLight, ColorRes.facebookBackgroundDark),
            disabled = ColorPair(ColorRes.facebookBackgroundDisabledLight, ColorRes.facebookBackgroundDisabledDark),
        ),
        border = null,
        content = ColorState(
            default = ColorPair(ColorRes.facebookContentLight, ColorRes.facebookContentDark),
            disabled = ColorPair(ColorRes.facebookContentDisabledLight, ColorRes.facebookContentDisabledDark),
        ),
        ripple = ColorState(
            default = ColorPair(ColorRes.facebookRippleLight, ColorRes.facebookRippleDark),
            disabled = ColorPair(ColorRes.facebookRippleDisabledLight, ColorRes.facebookRippleDisabledDark),
        ),
    )

    /**
     * Each social role has a null border and lists its own light and dark resources for every
     * state, so no colors are shared between roles.
     */
    data object WhatsApp : ButtonVariant2(
        background = ColorState(
            default = ColorPair(ColorRes.whatsAppBackgroundLight, ColorRes.whatsAppBackgroundDark),
            disabled = ColorPair(ColorRes.whatsAppBackgroundDisabledLight, ColorRes.whatsAppBackgroundDisabledDark),
        ),
        border = null,
        content = ColorState(
            default = ColorPair(ColorRes.whatsAppContentLight, ColorRes.whatsAppContentDark),
            disabled = ColorPair(ColorRes.whatsAppContentDisabledLight, ColorRes.whatsAppContentDisabledDark),
        ),
        ripple = ColorState(
            default = ColorPair(ColorRes.whatsAppRippleLight, ColorRes.whatsAppRippleDark),
            disabled = ColorPair(ColorRes.whatsAppRippleDisabledLight, ColorRes.whatsAppRippleDisabledDark),
        ),
    )

    /**
     * X is a role name and is used as it stands.
     */
    data object X : ButtonVariant2(
        background = ColorState(
            default = ColorPair(ColorRes.xBackgroundLight, ColorRes.xBackgroundDark),
            disabled = ColorPair(ColorRes.xBackgroundDisabledLight, ColorRes.xBackgroundDisabledDark),
        ),
        border = null,
        content = ColorState(
            default = ColorPair(ColorRes.xContentLight, ColorRes.xContentDark),
            disabled = ColorPair(ColorRes.xContentDisabledLight, ColorRes.xContentDisabledDark),
        ),
        ripple = ColorState(
            default = ColorPair(ColorRes.xRippleLight, ColorRes.xRippleDark),
            disabled = ColorPair(ColorRes.xRippleDisabledLight, ColorRes.xRippleDisabledDark),
        ),
    )

    /** Pair of color resource ids, picked by the isDark flag. */
    class ColorPair(
        private val lightColor: Int,
        private val darkColor: Int,
    ) {
        // This is composable because colorResource reads the current Context from the composition.
        // It can only be called while composing.
        @Composable
        fun getColor(isDark: Boolean): Color {
            // isDark only picks which resource id to use. Whether it is dark is decided by the
            // caller, not here.
            val depth = if (isDark) darkColor else lightColor
            // The id must name a color resource. colorResource looks it up in the resources of the
            // current composition's Context, and nothing here caches the result, so every call
            // resolves it again. For example, Primary.background.default with isDark true ends
            // here with ColorRes.primaryBackgroundDark, and with isDark false it ends with
            // ColorRes.primaryBackgroundLight. Each call costs one resource lookup, so callers
            // that need the same color many times in one pass should hold on to the returned
            // value.
            return colorResource(depth)
        }
    }

    /** Colors for the default and the disabled state. */
    class ColorState(
        private val default: ColorPair,
        private val disabled: ColorPair,
    ) {
        /**
         * The when below has no else branch, so adding a value to EnabledState will not compile
         * until this mapping handles it.
         */
        @Composable
        fun getColor(state: EnabledState, isDark: Boolean): Color = when (state) {
            // The Default state always uses the pair passed as default, and the dark flag is then
            // forwarded unchanged so it can choose inside that pair. For example, once
            // Secondary.border has passed its null check, getColor(EnabledState.Default, false)
            // returns ColorRes.secondaryBorderLight. With isDark true it returns
            // ColorRes.secondaryBorderDark. The state and the theme are two separate choices, made
            // one after the other.
            EnabledState.Default -> default.getColor(isDark)
            // The Disabled state always uses the disabled pair, whatever isDark is, and the flag
            // then picks inside that pair. For example,
            // Tertiary.content.getColor(EnabledState.Disabled, true) resolves
            // ColorRes.tertiaryContentDisabledDark. A role that shares a disabled look with
            // another role still lists its own ids here, so restyling one role does not change
            // another.
            EnabledState.Disabled -> disabled.getColor(isDark)
        }
    }
}
