/*
 * Holds the styling for a game player screen as two complete themes, one light and one dark, each
 * a PlayerTheme that groups colors, icons, fonts and bottom-sheet styling. Every field below
 * PlayerTheme except those of Button has a default that points at an Android resource. So
 * PlayerTheme() with no arguments already gives a full theme, and callers change only what they
 * need through named arguments or copy. Colors and drawables are wrapped in the Amalia settings
 * types, using their Resource form by default.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

/**
 * Neither light nor dark has a default, so both must always be passed, though the same PlayerTheme
 * may be used for both.
 */
data class MCDPGGameDestinationPlayerThemesData(
    val light: PlayerTheme,
    val dark: PlayerTheme,
) {

    /**
     * Each sub-object defaults to its own no-argument constructor, so overriding one group, such
     * as fonts, keeps the defaults of the other three.
     */
    data class PlayerTheme(
        val colors: Colors = Colors(),
        val icons: Icons = Icons(),
        val fonts: Fonts = Fonts(),
        val bottomSheet: BottomSheet = BottomSheet(),
    ) {

        /**
         * By default the close icon and text are black on a white background. The CTA button is
         * filled black with a white label, and the secondary button is the reverse, white with a
         * black label. Both buttons have a black border, a 5f corner radius and no text transform.
         */
        data class BottomSheet(
            val closeIconColor: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(
                R.color.black,
            ),
            val background: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(
                R.color.white,
            ),
            val text: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(
                R.color.black,
            ),
            val ctaButton: Button = Button(
                colors = Button.Colors(
                    background = AmaliaModuleSettingsColor.Resource(R.color.black),
                    label = AmaliaModuleSettingsColor.Resource(R.color.white),
                    border = AmaliaModuleSettingsColor.Resource(R.color.black),
                ),
                cornerRadius = 5f,
                capitalisation = Button.Capitalisation.NoTransform,
            ),
            val secondaryButton: Button = Button(
                colors = Button.Colors(
                    background = AmaliaModuleSettingsColor.Resource(R.color.white),
                    label = AmaliaModuleSettingsColor.Resource(R.color.black),
                    border = AmaliaModuleSettingsColor.Resource(R.color.black),
                ),
                cornerRadius = 5f,
                capitalisation = Button.Capitalisation.NoTransform,
            ),
        )

        /**
         * Button has no defaults, unlike the other groups, so every Button built in code must give
         * its colors, corner radius and capitalisation.
         */
        data class Button(
            val colors: Colors,
            val cornerRadius: Float,
            val capitalisation: Capitalisation,
        ) {

            data class Colors(
                val background: AmaliaModuleSettingsColor,
                val label: AmaliaModuleSettingsColor,
                val border: AmaliaModuleSettingsColor,
            )

            // Both default buttons use NoTransform, so AllCaps takes effect only when a caller
            // picks it.
            enum class Capitalisation {
                AllCaps,
                NoTransform,
            }
        }

        /**
         * A single theme holds both light-mode and dark-mode values for the premium toolbar and
         * the toolbar icons, so choosing light or dark here does not by itself pick which of these
         * fields is read.
         */
        data class Colors(
            val toolbarBackgroundRes: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(
                R.color.white,
            ),
            val premiumToolbarBackgroundDarkModeRes: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(
                R.color.black,
            ),
            val premiumToolbarBackgroundLightModeRes: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(
                R.color.ad_yellow,
            ),
            val premiumToolbarIconResDarkMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(
                R.color.white,
            ),
            val premiumToolbarIconResLightMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(
                R.color.black,
            ),
            val toolbarIconResDarkMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(
                R.color.white,
            ),
            val toolbarIconResLightMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(
                R.color.black,
            ),
        )

        /**
         * Fonts are plain Int resource ids rather than a settings wrapper, so they can only point
         * at bundled resources; both default to the same font.
         */
        data class Fonts(
            val title: Int = R.font.roboto_regular,
            val body: Int = R.font.roboto_regular,
        )

        /**
         * As with the toolbar colors, the premium icon has separate light-mode and dark-mode
         * drawables inside each theme.
         */
        data class Icons(
            val closeIconRes: AmaliaModuleSettingsDrawable = AmaliaModuleSettingsDrawable.Resource(
                R.drawable.mcdpg_ic_close,
            ),
            val shareIconRes: AmaliaModuleSettingsDrawable = AmaliaModuleSettingsDrawable.Resource(
                R.drawable.mcdpg_ic_share,
            ),
            val feedbackIconRes: AmaliaModuleSettingsDrawable = AmaliaModuleSettingsDrawable.Resource(
                R.drawable.mcdpg_ic_feedback_legacy,
            ),
            val premiumIconLightModeRes: AmaliaModuleSettingsDrawable = AmaliaModuleSettingsDrawable.Resource(
                R.drawable.mcdpg_ic_premium_toolbar_light_mode,
            ),
            val premiumIconDarkModeRes: AmaliaModuleSettingsDrawable = AmaliaModuleSettingsDrawable.Resource(
                R.drawable.mcdpg_ic_premium_toolbar_dark_mode,
            ),
        )
    }
}
