package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

/**
 * Different rendering option of the toolbar.
 */
enum class ToolbarType {
    /**
     * Default way of rendering the toolbar.
     */
    Default,

    /**
     * Floating way of rendering the toolbar.
     */
    Floating,
}
