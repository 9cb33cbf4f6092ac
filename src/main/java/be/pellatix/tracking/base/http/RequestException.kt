/*
 * Request failure that always carries a message and its causing exception.
 */
package be.pellatix.tracking.base.http

public data class RequestException(override val message: String, override val cause: Exception) : Exception(message, cause)
