/*
 * Wraps a network or client failure together with its underlying cause.
 */
package be.pellatix.advertising.userprofile.base.http

internal data class RequestException(
    override val message: String,
    override val cause: Exception
) : Exception(message, cause)
