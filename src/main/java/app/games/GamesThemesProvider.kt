/*
 * Builds the games destination themes from three colour resources. getThemes calls theme once per
 * mode, swapping white and black between background and text while the brand colour stays the
 * same. theme derives every part (toolbar, tabs, buttons, spotlight) from those inputs and two
 * button styles. The player themes use PlayerTheme's own defaults.
 */
package app.games

import com.pritefen.R
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Button
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.ThemeType
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.destination.games.R as GamesR

/**
 * The app's themes for the games destination and the games player, in the brand colour on the
 * app's light and dark backgrounds.
 */
object GamesThemesProvider {

    /**
     * The only accent colour: buttons, active tabs, toolbar icons and links use it in both modes.
     */
    private val brand = AmaliaModuleSettingsColor.Resource(R.color.brand_color)
    /**
     * White and black serve as either background or text, depending on the mode.
     */
    private val white = AmaliaModuleSettingsColor.Resource(R.color.white)
    private val black = AmaliaModuleSettingsColor.Resource(R.color.black)

    /**
     * Light mode has a white background with black text, and dark mode is the reverse; both share
     * the same brand buttons.
     */
    fun getThemes() = MCDPGGamesDestinationThemes(
        light = theme(ThemeType.Light, background = white, text = black),
        dark = theme(ThemeType.Dark, background = black, text = white),
    )

    /**
     * Both player themes are built without arguments, so light and dark look identical here.
     */
    fun getPlayerThemesData() = MCDPGGameDestinationPlayerThemesData(
        light = MCDPGGameDestinationPlayerThemesData.PlayerTheme(),
        dark = MCDPGGameDestinationPlayerThemesData.PlayerTheme(),
    )

    /**
     * type only labels the theme. background and text feed the toolbar, the inactive tabs, the
     * typography and the secondary button.
     */
    private fun theme(type: ThemeType, background: AmaliaModuleSettingsColor, text: AmaliaModuleSettingsColor): GamesDestinationTheme {
        // A filled brand button with a white label, the same in both modes.
        val primary = button(background = brand, label = white, border = brand)
        // An outlined style whose fill matches the page, so in dark mode it is black with a brand
        // label and border.
        val secondary = button(background = background, label = brand, border = brand)
        // The inactive tab underline takes the background colour, so only the active tab shows a
        // visible brand underline. Both titles use Roboto bold and the body uses regular. The
        // spotlight image is 120, or 160 when large.
        return GamesDestinationTheme(
            type = type,
            branding = GamesDestinationTheme.Branding(
                GamesDestinationTheme.Branding.Icons(GamesR.drawable.mcdpg_games_destination_logo),
                GamesDestinationTheme.Branding.Colors(brand),
            ),
            typography = GamesDestinationTheme.Typography(
                brandTitle = GamesDestinationTheme.Typography.Entry(R.font.roboto_bold, text),
                title = GamesDestinationTheme.Typography.Entry(R.font.roboto_bold, text),
                body = GamesDestinationTheme.Typography.Entry(R.font.roboto_regular, text),
            ),
            toolbar = GamesDestinationTheme.Toolbar(
                GamesDestinationTheme.Toolbar.Colors(title = text, background = background, icon = brand),
                GamesDestinationTheme.Toolbar.Icons(GamesR.drawable.mcdpg_ic_arrow_back),
            ),
            tabs = GamesDestinationTheme.Tabs(
                inactive = GamesDestinationTheme.Tabs.TabColors(label = text, underline = background),
                active = GamesDestinationTheme.Tabs.TabColors(label = brand, underline = brand),
            ),
            buttons = GamesDestinationTheme.Buttons(
                cta = GamesDestinationTheme.Buttons.Cta(primary, secondary),
                dialog = GamesDestinationTheme.Buttons.Dialog(primary),
                link = GamesDestinationTheme.Buttons.Link(brand),
            ),
            spotlight = GamesDestinationTheme.Spotlight(
                GamesDestinationTheme.Spotlight.Buttons(primary, secondary),
                GamesDestinationTheme.Spotlight.Image(sizeDp = 120, largeSizeDp = 160),
            ),
            premiumLabels = GamesDestinationTheme.PremiumLabels(GamesR.drawable.mcdpg_ic_premium_game),
        )
    }

    /**
     * Every button gets a corner radius of 4 and NoTransform, so labels keep their own casing.
     */
    private fun button(background: AmaliaModuleSettingsColor, label: AmaliaModuleSettingsColor, border: AmaliaModuleSettingsColor) =
        Button(Button.Colors(background, label, border), cornerRadius = 4f, capitalisation = Button.Capitalisation.NoTransform)
}
