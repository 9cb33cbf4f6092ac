package nl.garnolin.mcdpg.amalia.car.data.repository

import nl.garnolin.mcdpg.amalia.car.data.model.radio.AmaliaCarRadioStation
import nl.garnolin.mcdpg.amalia.car.data.model.radio.AmaliaCarRadioStationSection
import nl.garnolin.mcdpg.amalia.car.data.network.CarApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnSuccess

/**
 * The [AmaliaRadioRepository] is responsible for providing the [AmaliaCarRadioStation]. The repository gets the
 * data from the network and keeps the stations in an in-memory cache.
 *
 * @property carApi that will provide the actual data from the network
 */
internal class AmaliaRadioRepository(private val carApi: CarApi) {

    /**
     * Flattened from all sections on the last successful fetch; empty means not yet loaded, or the
     * last response had no stations.
     */
    private var stations: List<AmaliaCarRadioStation> = emptyList()

    /**
     * Finds an [AmaliaCarRadioStation] in the cached [stations]. If the [stations] are empty it will fetch them from
     * remote and try to return the station.
     *
     * @param id of the desired [AmaliaCarRadioStation]
     * @return an [AmaliaResult] with the [AmaliaCarRadioStation]
     */
    public suspend fun findRadioStation(id: String): AmaliaResult<AmaliaCarRadioStation> {
        // The fetch result is ignored here; on failure the cache stays empty and the lookup below
        // reports the station as not found.
        if (stations.isEmpty()) getRadioStationSections()
        val station = stations.find { it.id == id }

        return if (station == null) {
            AmaliaResult.Failure(NoSuchElementException("RadioStation with id: $id is not found in cached data"))
        } else {
            AmaliaResult.Success(station)
        }
    }

    /**
     * Will fetch the radio data from the API, and map it to the [stations]. Afterwards it will return the
     * fetched [AmaliaCarRadioStationSection].
     *
     * @return an [AmaliaResult] wrapped [AmaliaCarRadioStationSection]
     */
    public suspend fun getRadioStationSections(): AmaliaResult<List<AmaliaCarRadioStationSection>> {
        // The cache is replaced only on success, so a failed request keeps the previous stations
        // for later lookups.
        return carApi.getRadio().mapOnSuccess { radio ->
            stations = radio.stationSections.flatMap { section ->
                section.stations
            }
            radio.stationSections
        }
    }
}
