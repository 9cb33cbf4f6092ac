package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

import kotlin.time.Duration.Companion.milliseconds

/**
 * Shared timing values for the games destination tabs.
 */
internal object Constants {
    // Delay before the tab indicator slides in
    val tabIndicatorSlideInDelay = 250.milliseconds
}
