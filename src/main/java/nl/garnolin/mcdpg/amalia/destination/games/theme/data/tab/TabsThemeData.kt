/*
 * Turns the theme's active and inactive tab colors, plus the title typography, into Compose
 * styling for a selected and a default tab. Both Tab values come from one private builder, so they
 * differ only in the colors passed in. A caller picks one Tab by selection state and reads its
 * label style and underline color from it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

data class TabsThemeData(
    val selected: Tab,
    val default: Tab
) {

    data class Tab(
        val textStyles: TextStyles,
        val colors: Colors
    ) {

        data class Colors(
            val label: Color,
            val underline: Color
        )

        data class TextStyles(
            val label: TextStyle
        )
    }

    class Factory(
        private val fontFamilyFactory: FontFamilyFactory,
        private val colorFactory: ColorFactory
    ) {

        /**
         * The active colors become selected and the inactive colors become default. Typography is
         * shared, so both labels get the same font, 16sp bold size and 20sp line height.
         */
        fun create(
            typography: GamesDestinationTheme.Typography,
            tabs: GamesDestinationTheme.Tabs
        ) = TabsThemeData(
            selected = createTab(typography, tabs.active),
            default = createTab(typography, tabs.inactive)
        )

        /**
         * The label color is resolved twice from tabColors.label, once into the TextStyle and once
         * into Colors.label, so both hold the same value.
         */
        private fun createTab(
            typography: GamesDestinationTheme.Typography,
            tabColors: GamesDestinationTheme.Tabs.TabColors
        ) = Tab(
            textStyles = Tab.TextStyles(
                label = TextStyle(
                    color = colorFactory.create(tabColors.label),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
                    lineHeight = 20.sp
                )
            ),
            colors = Tab.Colors(
                label = colorFactory.create(tabColors.label),
                underline = colorFactory.create(tabColors.underline)
            )
        )
    }
}
