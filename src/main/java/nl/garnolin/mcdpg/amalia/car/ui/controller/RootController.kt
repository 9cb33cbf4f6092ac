/*
 * Assembles the top-level tabs for the car browser in a fixed order: home, an optional radio tab,
 * then recently played. Each tab is given an icon, a route path and a title looked up through the
 * string provider.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiModule
import nl.garnolin.mcdpg.amalia.car.ui.MCDPGCarUiFeature
import nl.garnolin.mcdpg.amalia.car.ui.R
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory

internal class RootController(
    private val stringProvider: StringProvider,
    private val mediaItemFactory: CarMediaItemFactory,
    private val module: AmaliaCarUiModule,
) {

    fun get(): List<MediaItem> {
        val items = mutableListOf<MediaItem>()

        items.add(
            mediaItemFactory.createTab(
                R.drawable.mcdpg_car_ic_home,
                "/home",
                stringProvider.getString(StringKey.Car.Tab.Home),
            ),
        )

        // The radio tab is added only when the module's feature provider contains RadioTab. It is
        // also the only createTab call that passes a fifth argument, 2.
        if (module.featureProvider().contains(MCDPGCarUiFeature.RadioTab)) {
            items.add(
                mediaItemFactory.createTab(
                    R.drawable.mcdpg_car_ic_radio,
                    "/radio",
                    stringProvider.getString(StringKey.Car.Tab.Radio),
                    2
                ),
            )
        }

        // Recently played is always added last, so it is the second tab without radio and the
        // third with it.
        items.add(
            mediaItemFactory.createTab(
                R.drawable.mcdpg_car_ic_recently_played,
                "/recently_played",
                stringProvider.getString(StringKey.Car.Tab.RecentlyPlayed),
            ),
        )

        return items
    }
}
