package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerMockTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData

/**
 * Provides a current active miniplayer theme for a preview.
 */
class PreviewProviderMiniplayerTheme :
    CollectionPreviewParameterProvider<MCDPGMiniplayerThemeData>(
        listOf(
            AmaliaMiniplayerMockTheme.freemium,
            AmaliaMiniplayerMockTheme.selectives,
        ),
    )
