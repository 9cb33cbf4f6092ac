/*
 * Gathers the button colour resource ids into one object of Int vals. Each name is role, part, an
 * optional Disabled, then Dark or Light, and points at the R.color entry made of the same words in
 * snake case. Because they are vals rather than consts, they are read when the object is first
 * used.
 */
package res

import com.pritefen.R

/**
 * Colour resource ids of the buttons, per role and part (background, border, content, ripple), for the
 * default and the disabled state in light and dark mode.
 */
object ColorRes {
    /**
     * Each role has four ids per part, in the order dark, disabled dark, disabled light, light, so
     * picking one needs both the theme and whether the button is enabled.
     */
    val facebookBackgroundDark: Int = R.color.button_facebook_background_dark
    val facebookBackgroundDisabledDark: Int = R.color.button_facebook_background_disabled_dark
    val facebookBackgroundDisabledLight: Int = R.color.button_facebook_background_disabled_light
    val facebookBackgroundLight: Int = R.color.button_facebook_background_light
    /**
     * Content ids follow the same four variants; the facebook role has background, content and
     * ripple but no border.
     */
    val facebookContentDark: Int = R.color.button_facebook_content_dark
    val facebookContentDisabledDark: Int = R.color.button_facebook_content_disabled_dark
    val facebookContentDisabledLight: Int = R.color.button_facebook_content_disabled_light
    val facebookContentLight: Int = R.color.button_facebook_content_light
    /**
     * Ripple colours also have disabled variants in both modes.
     */
    val facebookRippleDark: Int = R.color.button_facebook_ripple_dark
    val facebookRippleDisabledDark: Int = R.color.button_facebook_ripple_disabled_dark
    val facebookRippleDisabledLight: Int = R.color.button_facebook_ripple_disabled_light
    val facebookRippleLight: Int = R.color.button_facebook_ripple_light
    /**
     * The primary ids mirror the facebook layout: twelve ids over background, content and ripple.
     */
    val primaryBackgroundDark: Int = R.color.button_primary_background_dark
    val primaryBackgroundDisabledDark: Int = R.color.button_primary_background_disabled_dark
    val primaryBackgroundDisabledLight: Int = R.color.button_primary_background_disabled_light
    val primaryBackgroundLight: Int = R.color.button_primary_background_light
    /**
     * Primary content and ripple ids keep the same variant order.
     */
    val primaryContentDark: Int = R.color.button_primary_content_dark
    val primaryContentDisabledDark: Int = R.color.button_primary_content_disabled_dark
    val primaryContentDisabledLight: Int = R.color.button_primary_content_disabled_light
    val primaryContentLight: Int = R.color.button_primary_content_light
    val primaryRippleDark: Int = R.color.button_primary_ripple_dark
    val primaryRippleDisabledDark: Int = R.color.button_primary_ripple_disabled_dark
    val primaryRippleDisabledLight: Int = R.color.button_primary_ripple_disabled_light
    val primaryRippleLight: Int = R.color.button_primary_ripple_light
    /**
     * The secondary ids are the only ones with a border part, so this role has sixteen ids instead
     * of twelve.
     */
    val secondaryBackgroundDark: Int = R.color.button_secondary_background_dark
    val secondaryBackgroundDisabledDark: Int = R.color.button_secondary_background_disabled_dark
    val secondaryBackgroundDisabledLight: Int = R.color.button_secondary_background_disabled_light
    val secondaryBackgroundLight: Int = R.color.button_secondary_background_light
    /**
     * A border colour for any other role would need new resources and new properties here.
     */
    val secondaryBorderDark: Int = R.color.button_secondary_border_dark
    val secondaryBorderDisabledDark: Int = R.color.button_secondary_border_disabled_dark
    val secondaryBorderDisabledLight: Int = R.color.button_secondary_border_disabled_light
    val secondaryBorderLight: Int = R.color.button_secondary_border_light
    /**
     * Secondary content and ripple continue the same four-variant order as its background and
     * border.
     */
    val secondaryContentDark: Int = R.color.button_secondary_content_dark
    val secondaryContentDisabledDark: Int = R.color.button_secondary_content_disabled_dark
    val secondaryContentDisabledLight: Int = R.color.button_secondary_content_disabled_light
    val secondaryContentLight: Int = R.color.button_secondary_content_light
    val secondaryRippleDark: Int = R.color.button_secondary_ripple_dark
    val secondaryRippleDisabledDark: Int = R.color.button_secondary_ripple_disabled_dark
    val secondaryRippleDisabledLight: Int = R.color.button_secondary_ripple_disabled_light
    val secondaryRippleLight: Int = R.color.button_secondary_ripple_light
    /**
     * The tertiary ids go back to the three-part layout without a border.
     */
    val tertiaryBackgroundDark: Int = R.color.button_tertiary_background_dark
    val tertiaryBackgroundDisabledDark: Int = R.color.button_tertiary_background_disabled_dark
    val tertiaryBackgroundDisabledLight: Int = R.color.button_tertiary_background_disabled_light
    val tertiaryBackgroundLight: Int = R.color.button_tertiary_background_light
    /**
     * Tertiary content and ripple follow the four-variant order too.
     */
    val tertiaryContentDark: Int = R.color.button_tertiary_content_dark
    val tertiaryContentDisabledDark: Int = R.color.button_tertiary_content_disabled_dark
    val tertiaryContentDisabledLight: Int = R.color.button_tertiary_content_disabled_light
    val tertiaryContentLight: Int = R.color.button_tertiary_content_light
    val tertiaryRippleDark: Int = R.color.button_tertiary_ripple_dark
    val tertiaryRippleDisabledDark: Int = R.color.button_tertiary_ripple_disabled_dark
    val tertiaryRippleDisabledLight: Int = R.color.button_tertiary_ripple_disabled_light
    val tertiaryRippleLight: Int = R.color.button_tertiary_ripple_light
    /**
     * The whatsApp properties point at resources spelled whats_app, so searching the resources for
     * the property name will not find them.
     */
    val whatsAppBackgroundDark: Int = R.color.button_whats_app_background_dark
    val whatsAppBackgroundDisabledDark: Int = R.color.button_whats_app_background_disabled_dark
    val whatsAppBackgroundDisabledLight: Int = R.color.button_whats_app_background_disabled_light
    val whatsAppBackgroundLight: Int = R.color.button_whats_app_background_light
    /**
     * Content and ripple for whatsApp use the same whats_app spelling.
     */
    val whatsAppContentDark: Int = R.color.button_whats_app_content_dark
    val whatsAppContentDisabledDark: Int = R.color.button_whats_app_content_disabled_dark
    val whatsAppContentDisabledLight: Int = R.color.button_whats_app_content_disabled_light
    val whatsAppContentLight: Int = R.color.button_whats_app_content_light
    val whatsAppRippleDark: Int = R.color.button_whats_app_ripple_dark
    val whatsAppRippleDisabledDark: Int = R.color.button_whats_app_ripple_disabled_dark
    val whatsAppRippleDisabledLight: Int = R.color.button_whats_app_ripple_disabled_light
    val whatsAppRippleLight: Int = R.color.button_whats_app_ripple_light
    /**
     * The x ids close the list; roles appear in alphabetical order, as do the parts within each
     * role.
     */
    val xBackgroundDark: Int = R.color.button_x_background_dark
    val xBackgroundDisabledDark: Int = R.color.button_x_background_disabled_dark
    val xBackgroundDisabledLight: Int = R.color.button_x_background_disabled_light
    val xBackgroundLight: Int = R.color.button_x_background_light
    /**
     * The x content and ripple ids keep the same four variants.
     */
    val xContentDark: Int = R.color.button_x_content_dark
    val xContentDisabledDark: Int = R.color.button_x_content_disabled_dark
    val xContentDisabledLight: Int = R.color.button_x_content_disabled_light
    val xContentLight: Int = R.color.button_x_content_light
    val xRippleDark: Int = R.color.button_x_ripple_dark
    val xRippleDisabledDark: Int = R.color.button_x_ripple_disabled_dark
    val xRippleDisabledLight: Int = R.color.button_x_ripple_disabled_light
    /**
     * This is the last entry: seventy-six ids in all, made of five roles with twelve each plus the
     * sixteen of secondary.
     */
    val xRippleLight: Int = R.color.button_x_ripple_light
}
