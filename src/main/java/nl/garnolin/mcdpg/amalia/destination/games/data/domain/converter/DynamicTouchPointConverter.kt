package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointComponentDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointDto

internal class DynamicTouchPointConverter(private val dynamicBundleConverter: DynamicBundleConverter) {
    private fun toDomain(component: DynamicTouchPointComponentDto): DynamicTouchPoint {
        return when (component) {
            is DynamicTouchPointComponentDto.DynamicBundleComponent -> dynamicBundleConverter.from(component.payload)
            is DynamicTouchPointComponentDto.UnknownComponent -> DynamicTouchPoint.Empty
            DynamicTouchPointComponentDto.EmptyComponent -> DynamicTouchPoint.Empty
        }
    }

    // An unknown preferred component falls back to the fallback component
    fun from(dto: DynamicTouchPointDto): DynamicTouchPoint {
        return when {
            // For example, if preferred is unknown and fallback is a bundle, the result is that
            // bundle, and if fallback is also unknown, the result is Empty.
            dto.preferred is DynamicTouchPointComponentDto.UnknownComponent -> toDomain(dto.fallback)
            else -> toDomain(dto.preferred)
        }
    }
}
