/*
 * Turns a string and a media type string into an OkHttp request body by parsing the media type
 * with toMediaType.
 */
package http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBodies {

    fun toMediaType(mediaType: String): MediaType = mediaType.toMediaType()

    fun toRequestBody(requestBody: String, mediaType: String): RequestBody {
        return requestBody.toRequestBody(toMediaType(mediaType))
    }
}
