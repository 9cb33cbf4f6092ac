package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import android.content.Context

import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

/**
 * Create a Miniplayer theme object based on a given theme data.
 */
internal object MiniplayerPreviewThemeFactory {

    /**
     * Creates the miniplayer theme for a given [context] and [themeData] for previewing.
     */
    fun createMiniplayerTheme(context: Context, themeData: MCDPGMiniplayerThemeData): MiniplayerTheme =
        MiniplayerTheme.Factory(context).create(themeData)
}
