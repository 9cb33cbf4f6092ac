/*
 * Response failure carrying an integer code and a possibly null message.
 */
package be.pellatix.tracking.base.http

public data class ResponseException(public val code: Int, override val message: String?) : Exception(message)
