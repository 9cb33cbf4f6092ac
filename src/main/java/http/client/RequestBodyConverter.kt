/*
 * Turns a string into an OkHttp RequestBody of the given media type. A malformed type such as
 * "json" makes toMediaType throw IllegalArgumentException, which happens in post before execute's
 * try.
 */
package http.client

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Converter used to generate the body of a POST request.
 */
internal object RequestBodyConverter {

    fun createRequestBody(requestBody: String, mediaType: String): RequestBody {
        return requestBody.toRequestBody(parseMediaType(mediaType))
    }

    private fun parseMediaType(requestMediaType: String): MediaType {
        return requestMediaType.toMediaType()
    }
}
