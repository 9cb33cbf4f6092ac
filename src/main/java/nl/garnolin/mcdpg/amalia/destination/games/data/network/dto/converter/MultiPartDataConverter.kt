/*
 * Turns an image log request into multipart form parts. The parts are a plain tag field, the body
 * encoded as a JSON string under payload, and the image bytes as a JPEG file part.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter

import io.ktor.client.request.forms.formData
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto

internal class MultiPartDataConverter(
    jsonProvider: AmaliaBffNetworkClientJsonProvider
) {

    /**
     * Taken from the provider, so the payload is encoded with that provider's JSON settings.
     */
    val json: Json = jsonProvider.json

    fun from(dto: ImageLogPostDto): List<PartData> {
        // The body goes in as one text field, and the server must parse that JSON string itself.
        val jsonString = json.encodeToString(
            value = dto.body
        )
        return formData {
            append("tag", dto.tag)
            append(
                "payload",
                jsonString
            )
            appendInput(
                key = "image",
                headers = Headers.build {
                    append(HttpHeaders.ContentDisposition, "filename=image.jpeg")
                    append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
                },
                block = {
                    buildPacket {
                        // The bytes are written as they are; JPEG is only declared in the headers,
                        // so dto.image must already hold JPEG data for that label to be accurate.
                        writeFully(dto.image)
                    }
                }
            )
        }
    }
}
