package net.pellatix.pipoidcsdk.service

/**
 * An error answer of the token endpoint.
 */
class TokenResponseException(message: String) : Exception(message)
