/*
 * Turns strings into OkHttp media types and request bodies; toMediaType throws
 * IllegalArgumentException when the type string is malformed.
 */
package be.pellatix.advertising.userprofile.base.http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal object TypeConverter {
    fun asMediaType(mediaType: String) = mediaType.toMediaType()
    fun asRequestBody(requestBody: String) = requestBody.toRequestBody()
    fun asRequestBody(requestBody: String, mediaType: String) = requestBody.toRequestBody(asMediaType(mediaType))
}
