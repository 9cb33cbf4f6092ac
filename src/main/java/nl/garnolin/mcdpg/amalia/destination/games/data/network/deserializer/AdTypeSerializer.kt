/*
 * Ad-type serializer that passes every enum entry to the shared unknown-enum serializer, with
 * Unknown as its default value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.deserializer

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.util.kotlin.serialization.UnknownEnumSerializer

internal object AdTypeSerializer : UnknownEnumSerializer<GamePublicationDto.Advertising.AdType>(
    values = GamePublicationDto.Advertising.AdType.entries.toTypedArray(),
    defaultValue = GamePublicationDto.Advertising.AdType.Unknown
)
