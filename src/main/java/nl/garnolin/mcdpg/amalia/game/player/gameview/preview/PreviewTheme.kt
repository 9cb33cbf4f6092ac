/*
 * Builds a preview theme. It picks the light or dark palette, derives text styles from that
 * palette, and passes both to Theme around the content, along with a string provider whose answer
 * ignores the key.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.preview

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerColorsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerTypographyProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.Theme

@Composable
internal fun PreviewTheme(isDarkTheme: Boolean = false, content: @Composable () -> Unit) {
    val colors = GameContainerColorsProvider.create(isDarkTheme)
    // Typography has to be built after the colors, because every text style takes its color from
    // this palette.
    val typographies = GameContainerTypographyProvider.create(colors)
    val strings = object : StringProvider {
        override fun getString(key: StringKey): String = ""
    }
    Theme(
        colors = colors,
        typography = typographies,
        stringProvider = strings,
        content = content
    )
}
