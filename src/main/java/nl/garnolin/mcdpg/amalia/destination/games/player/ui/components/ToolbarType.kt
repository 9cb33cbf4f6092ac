/*
 * Names the two toolbar styles the player UI distinguishes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

internal enum class ToolbarType {
    Default,
    Floating,
}
