/*
 * Carries the HTTP status code and error body of a non-successful response.
 */
package be.pellatix.advertising.userprofile.base.http

internal data class ResponseException(val code: Int, override val message: String?) : Exception(message)
