/*
 * Flattens the radio repository's station sections into one list of car media items, where each
 * item keeps its section title and carries click arguments with the Radio origin.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.car.data.model.AmaliaCarListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.data.model.radio.AmaliaCarRadioStationSection
import nl.garnolin.mcdpg.amalia.car.data.repository.AmaliaRadioRepository
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnSuccess

internal class RadioController(
    private val radioRepository: AmaliaRadioRepository,
    private val carMediaItemFactory: CarMediaItemFactory
) {
    private fun createMediaItems(sections: List<AmaliaCarRadioStationSection>): List<MediaItem> {
        // The station count across all sections becomes maxItems for every item, so it is computed
        // before any item is built.
        val size = sections.flatMap { it.stations }.size
        // Positions count across all sections, not per section
        var position = 0

        // The shared position counter relies on flatMap and map visiting sections and stations in
        // order, so sections of 2 and 3 stations give positions 0 to 4, all with maxItems 5; an
        // empty section list gives an empty result.
        return sections.flatMap { section ->
            section.stations.map { station ->
                carMediaItemFactory.fromRadioStation(
                    section.title,
                    station,
                    AmaliaCarListItemClickArguments(
                        station.id,
                        position++,
                        AmaliaCarListItemClickArguments.Origin.Radio,
                        size
                    )
                )
            }
        }
    }

    suspend fun get(): AmaliaResult<List<MediaItem>> {
        return radioRepository.getRadioStationSections()
            .mapOnSuccess { sections ->
                createMediaItems(sections)
            }
    }
}
