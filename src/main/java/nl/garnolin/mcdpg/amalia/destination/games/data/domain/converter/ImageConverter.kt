/*
 * Copies an image response's source and alt text unchanged into a domain Image, for use by the
 * news and recently played converters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ImageDto

internal class ImageConverter {

    fun from(dto: ImageDto): Image {
        return Image(
            src = dto.src,
            alt = dto.alt
        )
    }
}
