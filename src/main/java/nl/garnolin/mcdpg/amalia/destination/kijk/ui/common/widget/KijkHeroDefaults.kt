/*
 * Fixed dimensions for hero heights and poster size, held in one object.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.ui.unit.dp

internal object KijkHeroDefaults {

    val HeroHeightSmall = 280.dp

    val HeroHeightLarge = 408.dp

    val PosterWidth = 118.dp

    val PosterHeight = 172.dp
}
