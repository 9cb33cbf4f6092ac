/*
 * Converts one dynamic bundle entry of the games destination theme into Compose colors, text
 * styles and button styling. Factory.create reads the bundle's button, color and typography
 * values. It turns each raw color through ColorFactory and each font resource through
 * FontFamilyFactory, passing FontFamilyDefaults.roboto as the default, while sizes, weights and
 * line heights are fixed in code. Game item styling is delegated to
 * DynamicBundleGameItemThemeData.Factory with the same inputs, so items and subtitle share the
 * bundle's text color and body font. The factories keep no state between calls.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * The games theme data related to a single [GamesDestinationTheme.DynamicTouchPoint.DynamicBundle] touchpoint.
 *
 * @param buttonThemeData the theme data for the button of the [GamesDestinationTheme.DynamicTouchPoint.DynamicBundle].
 * @param colors the colors used by this theme.
 * @param textStyles the text styles used by this theme.
 * @param gameItem the theme data for the game items of the bundle.
 */
data class DynamicBundleThemeData(
    val buttonThemeData: ButtonThemeData,
    val colors: Colors,
    val textStyles: TextStyles,
    val gameItem: DynamicBundleGameItemThemeData
) {

    /**
     * Surface colors of the bundle rather than text colors; the divider color comes from the
     * bundle itself, not from the shared palette that DividerThemeData.Factory reads.
     */
    data class Colors(
        val labelBackground: Color,
        val background: Color,
        val divider: Color
    )

    /**
     * Label uses the brand title font at 16sp W700 with a 16sp line height, so lines sit tight;
     * subtitle uses the body font at 16sp W400 with a 21sp line height.
     */
    data class TextStyles(
        val label: TextStyle,
        val subtitle: TextStyle
    )

    /**
     * The game item factory is injected so the nested item styling is built within the same create
     * call from the same inputs.
     */
    class Factory(
        private val gameItemThemeDataFactory: DynamicBundleGameItemThemeData.Factory,
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {

        /**
         * The button label color is read twice, once into ButtonThemeData.Colors.label and once as
         * the textStyle color, both from dynamicBundle.button.colors.label, so either path shows
         * the same color.
         */
        fun create(
            typography: GamesDestinationTheme.Typography,
            premiumLabels: GamesDestinationTheme.PremiumLabels,
            dynamicBundle: GamesDestinationTheme.DynamicTouchPoint.DynamicBundle
        ) = DynamicBundleThemeData(
            buttonThemeData = ButtonThemeData(
                colors = ButtonThemeData.Colors(
                    background = colorFactory.create(dynamicBundle.button.colors.background),
                    border = colorFactory.create(dynamicBundle.button.colors.border),
                    label = colorFactory.create(dynamicBundle.button.colors.label)
                ),
                cornerRadius = dynamicBundle.button.cornerRadius,
                capitalisation = when (dynamicBundle.button.capitalisation) {
                    // This when is an expression with no else branch, so it must cover every theme
                    // capitalisation value to compile; adding a value to the theme enum requires a
                    // new branch here.
                    GamesDestinationTheme.Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
                    // The two enums use different names for the same case: NoTransform in the
                    // theme becomes NoTransformation in ButtonThemeData.
                    GamesDestinationTheme.Button.Capitalisation.NoTransform ->
                        ButtonThemeData.Capitalisation.NoTransformation
                },
                textStyle = TextStyle(
                    color = colorFactory.create(dynamicBundle.button.colors.label),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = fontFamilyFactory.create(
                        fontRes = typography.brandTitle.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    lineHeight = 21.sp
                )
            ),
            colors = Colors(
                labelBackground = colorFactory.create(dynamicBundle.colors.labelBackground),
                background = colorFactory.create(dynamicBundle.colors.background),
                divider = colorFactory.create(dynamicBundle.colors.divider)
            ),
            textStyles = TextStyles(
                label = TextStyle(
                    color = colorFactory.create(dynamicBundle.colors.labelText),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = fontFamilyFactory.create(
                        fontRes = typography.brandTitle.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    lineHeight = 16.sp
                ),
                subtitle = TextStyle(
                    color = colorFactory.create(dynamicBundle.colors.text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = fontFamilyFactory.create(
                        fontRes = typography.body.font,
                        default = FontFamilyDefaults.roboto
                    ),
                    lineHeight = 21.sp
                )
            ),
            gameItem = gameItemThemeDataFactory.create(
                typography = typography,
                premiumLabels = premiumLabels,
                dynamicBundle = dynamicBundle
            )
        )
    }
}
