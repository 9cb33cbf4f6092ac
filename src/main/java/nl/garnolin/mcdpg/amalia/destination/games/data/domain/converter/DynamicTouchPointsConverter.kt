/*
 * Turns a DynamicTouchPointsDto map into DynamicTouchPoints, wrapping each key in a
 * DynamicTouchPointPosition and converting each value through DynamicTouchPointConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto

internal class DynamicTouchPointsConverter(private val dynamicTouchPointConverter: DynamicTouchPointConverter) {
    fun from(dto: DynamicTouchPointsDto): DynamicTouchPoints {
        // An empty DTO map gives empty touchPoints, and if two keys yield equal positions, toMap
        // keeps the later pair.
        return DynamicTouchPoints(
            touchPoints =
                dto.touchPoints.map { (key, value) ->
                    DynamicTouchPointPosition(value = key) to dynamicTouchPointConverter.from(value)
                }.toMap(),
        )
    }
}
