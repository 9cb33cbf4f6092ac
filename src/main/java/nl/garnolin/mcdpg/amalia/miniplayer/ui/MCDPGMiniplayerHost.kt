/*
 * Composable entry point that renders the miniplayer by passing the caller's modifier to
 * MiniplayerRoot.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerRoot

@Composable
public fun MCDPGMiniplayerHost(modifier: Modifier = Modifier) {
    MiniplayerRoot(modifier = modifier)
}
