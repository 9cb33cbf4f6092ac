/*
 * Wraps GameContainer in a Theme. Its colors follow the system dark-mode setting, its typography
 * is built from those colors, and its strings come from a StringProvider taken from Koin. Config,
 * modifier and both event callbacks go to GameContainer unchanged.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerColorsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerTypographyProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.Theme

@Composable
internal fun AmaliaGameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: TrackEventAction,
    onGameEvent: OnGameEvent,
) {
    // The color scheme is created first because the typography provider takes it as input.
    val colorScheme = GameContainerColorsProvider.create(isSystemInDarkTheme())
    // The StringProvider is looked up from AmaliaKoinContext's Koin instance each time this
    // function composes, and is passed as Theme's third argument by position.
    Theme(
        colors = colorScheme,
        typography = GameContainerTypographyProvider.create(colorScheme),
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>(),
    ) { GameContainer(config, modifier, onTrackEvent, onGameEvent) }
}
