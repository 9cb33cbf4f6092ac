/*
 * Holds the styling for a games destination as immutable data, with one theme for light mode and
 * one for dark. Each theme is a tree of nested data classes, where colors are
 * AmaliaModuleSettingsColor values and fonts, drawables and logos are Int ids. Callers must supply
 * branding, typography, toolbar, tabs, buttons, spotlight and premium labels. Feedback, push,
 * dynamic touch point and coach mark fall back to built-in defaults. Because these are data
 * classes, themes compare by value and can be varied with copy.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Nothing checks each theme's type against the property holding it, so keeping light.type as Light
 * and dark.type as Dark is up to the caller.
 */
data class MCDPGGamesDestinationThemes(
    val light: GamesDestinationTheme,
    val dark: GamesDestinationTheme
) {

    /**
     * A Kotlin default value can only read parameters declared before it, which is why branding
     * must stay ahead of push in this list. Overriding branding therefore also changes both
     * default push icon colors.
     */
    data class GamesDestinationTheme(
        val type: ThemeType,
        val branding: Branding,
        val typography: Typography,
        val toolbar: Toolbar,
        val tabs: Tabs,
        val buttons: Buttons,
        val spotlight: Spotlight,
        val premiumLabels: PremiumLabels,
        val feedback: Feedback = Feedback(
            Feedback.Icons(
                feedback = R.drawable.mcdpg_ic_feedback_legacy
            )
        ),
        // Push icons default to the branding's primary color
        val push: Push = Push(
            Push.Icons(
                subscribed = Push.Icon(
                    drawable = R.drawable.mcdpg_ic_bell_solid,
                    color = branding.colors.primary
                ),
                unsubscribed = Push.Icon(
                    drawable = R.drawable.mcdpg_ic_bell_outline,
                    color = branding.colors.primary
                )
            )
        ),
        val dynamicTouchPoint: DynamicTouchPoint = DynamicTouchPoint(
            DynamicTouchPoint.DynamicBundle(
                colors = DynamicTouchPoint.DynamicBundle.Colors(
                    labelText = AmaliaModuleSettingsColor.Resource(R.color.white),
                    labelBackground = AmaliaModuleSettingsColor.Resource(R.color.black),
                    text = AmaliaModuleSettingsColor.Resource(R.color.black),
                    background = AmaliaModuleSettingsColor.Resource(R.color.white),
                    divider = AmaliaModuleSettingsColor.Resource(R.color.white_20)
                ),
                button = Button(
                    Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.white),
                        label = AmaliaModuleSettingsColor.Resource(R.color.black),
                        border = AmaliaModuleSettingsColor.Resource(R.color.black)
                    ),
                    cornerRadius = 5F,
                    capitalisation = Button.Capitalisation.AllCaps
                )
            )
        ),
        val coachMark: CoachMark = CoachMark(
            CoachMark.Colors(
                background = AmaliaModuleSettingsColor.Resource(R.color.black_80),
                text = AmaliaModuleSettingsColor.Resource(R.color.white),
                icon = AmaliaModuleSettingsColor.Resource(R.color.white)
            )
        )
    ) {

        // Logo is nullable, so a theme may have no logo and consumers must handle null.
        data class Branding(val icons: Icons, val colors: Colors) {
            data class Icons(val logo: Int?)
            data class Colors(val primary: AmaliaModuleSettingsColor)
        }

        data class Typography(
            val brandTitle: Entry,
            val title: Entry,
            val body: Entry
        ) {
            /**
             * Each of brandTitle, title and body pairs one font id with one text color.
             */
            data class Entry(val font: Int, val color: AmaliaModuleSettingsColor)
        }

        data class Toolbar(val colors: Colors, val icons: Icons) {
            data class Icons(val navigation: Int)
            data class Colors(
                val title: AmaliaModuleSettingsColor,
                val background: AmaliaModuleSettingsColor,
                val icon: AmaliaModuleSettingsColor
            )
        }

        // The tab styling switches between the inactive and active color sets, each giving a label
        // color and an underline color.
        data class Tabs(val inactive: TabColors, val active: TabColors) {
            data class TabColors(
                val label: AmaliaModuleSettingsColor,
                val underline: AmaliaModuleSettingsColor
            )
        }

        data class Buttons(
            val cta: Cta,
            val dialog: Dialog,
            val link: Link
        ) {
            data class Cta(val primary: Button, val secondary: Button)
            data class Dialog(val primary: Button)
            data class Link(val color: AmaliaModuleSettingsColor)
        }

        // This one type is reused by the call-to-action, dialog and spotlight buttons and by the
        // dynamic bundle. The dynamic bundle's default uses a corner radius of 5F with AllCaps.
        data class Button(
            val colors: Colors,
            val cornerRadius: Float,
            val capitalisation: Capitalisation
        ) {
            data class Colors(
                val background: AmaliaModuleSettingsColor,
                val label: AmaliaModuleSettingsColor,
                val border: AmaliaModuleSettingsColor
            )

            /**
             * AllCaps upper-cases the label text, while NoTransform leaves it as given.
             */
            enum class Capitalisation {
                AllCaps,
                NoTransform
            }
        }

        // The nested Buttons type is distinct from the theme-level Buttons and holds only a
        // primary and a secondary Button. Image gives a normal and a large size, both in dp.
        data class Spotlight(
            val buttons: Buttons,
            val image: Image
        ) {
            data class Buttons(val primary: Button, val secondary: Button)
            data class Image(val sizeDp: Int, val largeSizeDp: Int)
        }

        // A single Int id is used for the premium label on a game list item.
        data class PremiumLabels(val gameListItem: Int)

        data class Feedback(val icons: Icons) {
            data class Icons(val feedback: Int)
        }

        data class Push(val icons: Icons) {
            data class Icons(val subscribed: Icon, val unsubscribed: Icon)
            data class Icon(
                val drawable: Int,
                val color: AmaliaModuleSettingsColor
            )
        }

        // By default the bundle has a white label on black and black text on white, with buttons
        // that have a white background, black label and black border.
        data class DynamicTouchPoint(val dynamicBundle: DynamicBundle) {
            data class DynamicBundle(
                val colors: Colors,
                val button: Button
            ) {
                data class Colors(
                    val labelText: AmaliaModuleSettingsColor,
                    val labelBackground: AmaliaModuleSettingsColor,
                    val text: AmaliaModuleSettingsColor,
                    val background: AmaliaModuleSettingsColor,
                    val divider: AmaliaModuleSettingsColor
                )
            }
        }

        // By default the coach mark uses a black_80 background with white text and a white icon.
        data class CoachMark(val colors: Colors) {
            data class Colors(
                val background: AmaliaModuleSettingsColor,
                val text: AmaliaModuleSettingsColor,
                val icon: AmaliaModuleSettingsColor
            )
        }
    }

    /**
     * Marks whether a GamesDestinationTheme is the dark or the light variant.
     */
    enum class ThemeType {
        Dark,
        Light
    }
}
