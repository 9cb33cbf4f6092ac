package nl.garnolin.mcdpg.amalia.car.ui.router

/**
 * Keeps track of titles used by the car router.
 */
data class CarRouterTitles(val values: MutableMap<String, String> = mutableMapOf())
