package nl.garnolin.mcdpg.amalia.car.data.model.radio

import kotlinx.serialization.Serializable

/**
 * Radio overview from the car radio endpoint: the stations grouped in titled sections, in the
 * order the car shows them.
 */
@Serializable
internal data class AmaliaCarRadio(
    val stationSections: List<AmaliaCarRadioStationSection>,
)

/**
 * A titled group of radio stations.
 */
@Serializable
internal data class AmaliaCarRadioStationSection(
    val title: String,
    val stations: List<AmaliaCarRadioStation>,
)

/**
 * One radio station; its id is used to find it again when the car asks to play it.
 */
@Serializable
internal data class AmaliaCarRadioStation(
    val id: String,
    val name: String,
    val thumbnail: String?,
    val streams: AmaliaCarRadioStreams,
)
