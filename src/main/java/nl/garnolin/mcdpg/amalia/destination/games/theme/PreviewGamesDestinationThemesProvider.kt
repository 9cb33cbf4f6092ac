/*
 * Supplies a fixed pair of games-destination themes, light and dark, built entirely from
 * hard-coded values. Each theme is one nested GamesDestinationTheme tree. It holds resource ids
 * from this module's R class and colors parsed from hex strings by
 * android.graphics.Color.parseColor. Each parsed color is an ARGB Int, which is wrapped in
 * AmaliaModuleSettingsColor.Literal. That Literal is the case ColorFactory.create passes to
 * ColorProvider.fromLiteral. The only non-private member is the themes property, which calls the
 * two private builders. Because every value is written out inline, a change meant for both themes
 * has to be made in both builders.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import android.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.ThemeType
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Being a Kotlin object, it holds one shared instance whose initialiser runs on first access. If
 * any hex string failed to parse, parseColor would throw IllegalArgumentException and abort that
 * initialiser, rather than failing where a color is later used. Nothing here depends on a Context
 * or on runtime settings: the R ids are constants and the colors are literal strings, so every
 * access sees the same values. The internal modifier keeps the object inside this module. The
 * Color imported here is the Android graphics class, not the Compose Color returned by
 * ColorFactory.
 */
internal object PreviewGamesDestinationThemesProvider {

    /**
     * Named arguments are evaluated in the order written, so createLight runs before createDark,
     * and each runs exactly once. The result is stored in this val and reused for every later
     * read, not rebuilt per access. Both entries are full GamesDestinationTheme instances built
     * with the same set of named arguments. Code that chooses between light and dark therefore
     * finds the same fields in each, differing only in their values.
     */
    val themes = MCDPGGamesDestinationThemes(
        light = createLight(),
        dark = createDark()
    )

    /**
     * Worked example: "#0486BE" has no alpha digits, so parseColor makes it opaque, giving the Int
     * 0xFF0486BE. "#00000000" carries alpha 00, so both secondary buttons have a fully transparent
     * background, and only their label and border hold a visible color (#0486BE). Every Button
     * uses cornerRadius 0.0f and Capitalisation.AllCaps. The cta, dialog and spotlight primary
     * buttons share one filled style: a #0486BE background and border with a #FFFFFF label. All
     * three typography entries use roboto_regular, with brandTitle in #FFFFFF and title and body
     * in #000000. The toolbar navigation drawable is mcdpg_ic_arrow_back, and the spotlight image
     * sizes are 120 and 160.
     */
    private fun createLight() = GamesDestinationTheme(
        type = ThemeType.Light,
        branding = GamesDestinationTheme.Branding(
            icons = GamesDestinationTheme.Branding.Icons(
                logo = R.drawable.mcdpg_games_destination_logo
            ),
            colors = GamesDestinationTheme.Branding.Colors(
                primary = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
            )
        ),
        typography = GamesDestinationTheme.Typography(
            brandTitle = GamesDestinationTheme.Typography.Entry(
                font = R.font.roboto_regular,
                color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF"))
            ),
            title = GamesDestinationTheme.Typography.Entry(
                font = R.font.roboto_regular,
                color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#000000"))
            ),
            body = GamesDestinationTheme.Typography.Entry(
                font = R.font.roboto_regular,
                color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#000000"))
            )
        ),
        toolbar = GamesDestinationTheme.Toolbar(
            colors = GamesDestinationTheme.Toolbar.Colors(
                background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF")),
                icon = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                title = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF"))
            ),
            icons = GamesDestinationTheme.Toolbar.Icons(
                navigation = R.drawable.mcdpg_ic_arrow_back
            ),
        ),
        tabs = GamesDestinationTheme.Tabs(
            inactive = GamesDestinationTheme.Tabs.TabColors(
                label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#000000")),
                underline = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
            ),
            active = GamesDestinationTheme.Tabs.TabColors(
                label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                underline = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
            )
        ),
        buttons = GamesDestinationTheme.Buttons(
            cta = GamesDestinationTheme.Buttons.Cta(
                primary = GamesDestinationTheme.Button(
                    colors = GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                        label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF")),
                        border = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                    ),
                    cornerRadius = 0.0f,
                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = GamesDestinationTheme.Button(
                    colors = GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#00000000")),
                        label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                        border = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                    ),
                    cornerRadius = 0.0f,
                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            dialog = GamesDestinationTheme.Buttons.Dialog(
                primary = GamesDestinationTheme.Button(
                    colors = GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                        label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF")),
                        border = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                    ),
                    cornerRadius = 0.0f,
                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            link = GamesDestinationTheme.Buttons.Link(
                color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
            )
        ),
        spotlight = GamesDestinationTheme.Spotlight(
            buttons = GamesDestinationTheme.Spotlight.Buttons(
                primary = GamesDestinationTheme.Button(
                    colors = GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                        label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF")),
                        border = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                    ),
                    cornerRadius = 0.0f,
                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = GamesDestinationTheme.Button(
                    colors = GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#00000000")),
                        label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                        border = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                    ),
                    cornerRadius = 0.0f,
                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
            ),
            image = GamesDestinationTheme.Spotlight.Image(
                sizeDp = 120,
                largeSizeDp = 160
            )
        ),
        premiumLabels = GamesDestinationTheme.PremiumLabels(
            gameListItem = R.drawable.mcdpg_ic_premium_game
        ),
        feedback = GamesDestinationTheme.Feedback(
            icons = GamesDestinationTheme.Feedback.Icons(
                feedback = R.drawable.mcdpg_ic_feedback_legacy
            )
        ),
        push = GamesDestinationTheme.Push(
            icons = GamesDestinationTheme.Push.Icons(
                subscribed = GamesDestinationTheme.Push.Icon(
                    drawable = R.drawable.mcdpg_ic_bell_solid,
                    color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                ),
                unsubscribed = GamesDestinationTheme.Push.Icon(
                    drawable = R.drawable.mcdpg_ic_bell_outline,
                    color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                )
            )
        )
    )

    /**
     * Mirrors createLight field for field, apart from three values. The type is ThemeType.Dark,
     * the toolbar navigation drawable is mcdpg_ic_close instead of mcdpg_ic_arrow_back, and the
     * link color is #FFFFFF instead of #0486BE. Every other value matches the light tree. This
     * includes the #FFFFFF toolbar background, the #000000 title, body and inactive-tab labels,
     * the #0486BE underlines, the transparent #00000000 secondary-button backgrounds, and the 120
     * and 160 spotlight image sizes. The same parsing rules apply: six-digit strings come out
     * opaque, and the eight-digit string takes its leading pair as alpha.
     */
    private fun createDark() = GamesDestinationTheme(
        type = ThemeType.Dark,
        branding = GamesDestinationTheme.Branding(
            icons = GamesDestinationTheme.Branding.Icons(
                logo = R.drawable.mcdpg_games_destination_logo
            ),
            colors = GamesDestinationTheme.Branding.Colors(
                primary = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
            )
        ),
        typography = GamesDestinationTheme.Typography(
            brandTitle = GamesDestinationTheme.Typography.Entry(
                font = R.font.roboto_regular,
                color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF"))
            ),
            title = GamesDestinationTheme.Typography.Entry(
                font = R.font.roboto_regular,
                color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#000000"))
            ),
            body = GamesDestinationTheme.Typography.Entry(
                font = R.font.roboto_regular,
                color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#000000"))
            )
        ),
        toolbar = GamesDestinationTheme.Toolbar(
            colors = GamesDestinationTheme.Toolbar.Colors(
                background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF")),
                icon = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                title = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF"))
            ),
            icons = GamesDestinationTheme.Toolbar.Icons(
                navigation = R.drawable.mcdpg_ic_close
            )
        ),
        tabs = GamesDestinationTheme.Tabs(
            inactive = GamesDestinationTheme.Tabs.TabColors(
                label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#000000")),
                underline = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
            ),
            active = GamesDestinationTheme.Tabs.TabColors(
                label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                underline = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
            )
        ),
        buttons = GamesDestinationTheme.Buttons(
            cta = GamesDestinationTheme.Buttons.Cta(
                primary = GamesDestinationTheme.Button(
                    colors = GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                        label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF")),
                        border = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                    ),
                    cornerRadius = 0.0f,
                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = GamesDestinationTheme.Button(
                    colors = GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#00000000")),
                        label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                        border = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                    ),
                    cornerRadius = 0.0f,
                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            dialog = GamesDestinationTheme.Buttons.Dialog(
                primary = GamesDestinationTheme.Button(
                    colors = GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                        label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF")),
                        border = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                    ),
                    cornerRadius = 0.0f,
                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            link = GamesDestinationTheme.Buttons.Link(
                color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF"))
            )
        ),
        spotlight = GamesDestinationTheme.Spotlight(
            buttons = GamesDestinationTheme.Spotlight.Buttons(
                primary = GamesDestinationTheme.Button(
                    colors = GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                        label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#FFFFFF")),
                        border = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                    ),
                    cornerRadius = 0.0f,
                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = GamesDestinationTheme.Button(
                    colors = GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Literal(Color.parseColor("#00000000")),
                        label = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE")),
                        border = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                    ),
                    cornerRadius = 0.0f,
                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            image = GamesDestinationTheme.Spotlight.Image(
                sizeDp = 120,
                largeSizeDp = 160
            )
        ),
        premiumLabels = GamesDestinationTheme.PremiumLabels(
            gameListItem = R.drawable.mcdpg_ic_premium_game
        ),
        feedback = GamesDestinationTheme.Feedback(
            icons = GamesDestinationTheme.Feedback.Icons(
                feedback = R.drawable.mcdpg_ic_feedback_legacy
            )
        ),
        push = GamesDestinationTheme.Push(
            icons = GamesDestinationTheme.Push.Icons(
                subscribed = GamesDestinationTheme.Push.Icon(
                    drawable = R.drawable.mcdpg_ic_bell_solid,
                    color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                ),
                unsubscribed = GamesDestinationTheme.Push.Icon(
                    drawable = R.drawable.mcdpg_ic_bell_outline,
                    color = AmaliaModuleSettingsColor.Literal(Color.parseColor("#0486BE"))
                )
            )
        )
    )

}
