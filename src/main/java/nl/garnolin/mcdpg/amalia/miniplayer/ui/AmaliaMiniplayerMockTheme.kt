/*
 * Holds two ready-made miniplayer themes, selectives and freemium, as eagerly built properties of
 * a singleton object. Each one bundles colors, dimens, icons and typography into a single
 * MCDPGMiniplayerThemeData, which is the type AmaliaMiniplayerUiModule takes as its themeData.
 * Both themes share identical colors, a 5f item padding and line margin, and the generic stop
 * icon. They differ only in their play, pause and close drawables and in the primary text weight,
 * 500 versus 800.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui

import nl.garnolin.mcdpg.amalia.miniplayer.R
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerIcons
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerTypography
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight

public object AmaliaMiniplayerMockTheme {

    /**
     * Selectives theme: black background and white content colors, with contentTertiary carrying a
     * 0x80 top byte where the others use 0xFF. It uses the selectives play, pause and close
     * drawables, and 500 for the primary text weight.
     */
    public val selectives: MCDPGMiniplayerThemeData = MCDPGMiniplayerThemeData(
        colors = MCDPGMiniplayerColors(
            backgroundPrimary = AmaliaModuleSettingsColor.Literal(0xFF_00_00_00),
            contentPrimary = AmaliaModuleSettingsColor.Literal(0xFF_ff_ff_ff),
            contentSecondary = AmaliaModuleSettingsColor.Literal(0xFF_ff_ff_ff),
            contentTertiary = AmaliaModuleSettingsColor.Literal(0x80ff_ff_ff),
            loadingProgressColor = AmaliaModuleSettingsColor.Literal(0xFF_ff_ff_ff),
        ),
        dimens = MCDPGMiniplayerDimens(
            itemPadding = 5f,
            lineMargin = 5f,
        ),
        icons = MCDPGMiniplayerIcons(
            iconPlay = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_selectives_play),
            iconPause = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_selectives_pause),
            iconStop = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_generic_stop),
            iconClose = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_selectives_close),
        ),
        typography = MCDPGMiniplayerTypography(
            primaryTextFontWeight = AmaliaModuleSettingsFontWeight(500),
        ),
    )

    /**
     * Freemium theme matches selectives field for field except for its freemium play, pause and
     * close drawables and a heavier 800 primary text weight. A change to any shared value, such as
     * a color or margin, has to be made in both themes.
     */
    public val freemium: MCDPGMiniplayerThemeData = MCDPGMiniplayerThemeData(
        colors = MCDPGMiniplayerColors(
            backgroundPrimary = AmaliaModuleSettingsColor.Literal(0xFF_00_00_00),
            contentPrimary = AmaliaModuleSettingsColor.Literal(0xFF_ff_ff_ff),
            contentSecondary = AmaliaModuleSettingsColor.Literal(0xFF_ff_ff_ff),
            contentTertiary = AmaliaModuleSettingsColor.Literal(0x80ff_ff_ff),
            loadingProgressColor = AmaliaModuleSettingsColor.Literal(0xFF_ff_ff_ff),
        ),
        dimens = MCDPGMiniplayerDimens(
            itemPadding = 5f,
            lineMargin = 5f,
        ),
        icons = MCDPGMiniplayerIcons(
            iconPlay = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_freemium_play),
            iconPause = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_freemium_pause),
            iconStop = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_generic_stop),
            iconClose = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_miniplayer_freemium_close),
        ),
        typography = MCDPGMiniplayerTypography(
            primaryTextFontWeight = AmaliaModuleSettingsFontWeight(800),
        ),
    )
}
