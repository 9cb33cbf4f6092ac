package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * Stores all style data for Dialog.
 *
 * @param icons Icons used in the dialog.
 * @param colors Dialog colors.
 * @param textStyles Dialog text styles.
 * @param button Dialog button style.
 */
internal data class DialogThemeData(
    val icons: Icons,
    val colors: Colors,
    val textStyles: TextStyles,
    val button: ButtonThemeData
) {

    /**
     * Dialog icons.
     *
     * @param logo Optional logo icon.
     * @param feedback Feedback icon.
     */
    public data class Icons(
        val logo: Int?,
        val feedback: Int
    )

    /**
     * Dialog colors.
     *
     * @param logo Logo color.
     */
    public data class Colors(
        val logo: Color
    )

    /**
     * Dialog text styles.
     *
     * @param title Title text style.
     * @param message Message text style.
     */
    public data class TextStyles(
        val title: TextStyle,
        val message: TextStyle
    )

    /**
     * Creates a DialogThemeData.
     *
     * @property colorFactory Color factory used to map theme colors.
     * @property fontFamilyFactory Font family factory used to map theme fonts.
     */
    public class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory
    ) {

        /**
         * Creates the [DialogThemeData] from theme branding, typography and colors.
         *
         * @param branding Theme branding.
         * @param typography Theme typography.
         * @param buttons Theme buttons.
         * @param feedback Theme feedback.
         * @param colors Material color palette.
         */
        @Suppress("LongParameterList")
        public fun create(
            branding: MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding,
            typography: MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography,
            buttons: MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons,
            feedback: MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback,
            colors: ColorPalette
        ): DialogThemeData {
            // The logo stays nullable and is passed through unchanged, so a theme without a logo
            // yields a dialog with no logo icon. The feedback icon is always required.
            val icons = Icons(
                logo = branding.icons.logo,
                feedback = feedback.icons.feedback
            )

            // The logo is tinted with the branding primary color, not a color from the Material
            // palette. The text colors below do come from that palette.
            val dialogColors = Colors(
                logo = colorFactory.create(branding.colors.primary)
            )

            // Both styles fall back to Roboto when the theme font cannot be mapped. Line heights
            // sit a little above the font size, 24sp for a 21sp title and 20sp for 14sp body text,
            // and both are centered to suit a dialog layout.
            val textStyles = TextStyles(
                title = TextStyle(
                    color = colors.titleText,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                ),
                message = TextStyle(
                    color = colors.bodyText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            )

            // The button label color is built from the same theme value twice, once for
            // Colors.label and once for the text style color, so the two stay equal only while
            // both read buttons.dialog.primary.colors.label.
            val button = ButtonThemeData(
                colors = ButtonThemeData.Colors(
                    background = colorFactory.create(buttons.dialog.primary.colors.background),
                    border = colorFactory.create(buttons.dialog.primary.colors.border),
                    label = colorFactory.create(buttons.dialog.primary.colors.label)
                ),
                capitalisation = buttons.dialog.primary.capitalisation.let { capitalisation ->
                    when (capitalisation) {
                        // This when is exhaustive over the theme Capitalisation values with no
                        // else branch, so adding a theme value stops compilation here until it is
                        // mapped.
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps ->
                            ButtonThemeData.Capitalisation.AllCaps
                        // NoTransform maps to NoTransformation. The two enums use different names,
                        // so they are matched explicitly rather than by name.
                        MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.NoTransform ->
                            ButtonThemeData.Capitalisation.NoTransformation
                    }
                },
                cornerRadius = buttons.dialog.primary.cornerRadius,
                textStyle = TextStyle(
                    color = colorFactory.create(buttons.dialog.primary.colors.label),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            )

            // Only the dialog primary button style is used. Any other dialog button variants in
            // the theme are ignored here.
            return DialogThemeData(
                icons = icons,
                colors = dialogColors,
                textStyles = textStyles,
                button = button
            )
        }
    }
}
