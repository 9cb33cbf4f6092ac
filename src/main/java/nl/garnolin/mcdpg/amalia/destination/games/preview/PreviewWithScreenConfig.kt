package nl.garnolin.mcdpg.amalia.destination.games.preview

import androidx.compose.ui.tooling.preview.Preview

/**
 * Marks a preview that takes a ScreenConfigPreviewProvider.Config; showAllThemes asks for the
 * light and the dark variant of each screen size.
 */
@Preview
annotation class PreviewWithScreenConfig(val showAllThemes: Boolean = false)
