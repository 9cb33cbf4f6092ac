package com.pellatix.temptationsdk.data.model

/**
 * These are the different types of errors that may occur in using the SDK.
 */
enum class SdkErrorType {
    /**
     * Configuration related errors.
     */
    CONFIGURATION_ERROR,

    /**
     * Service related errors. For example a bad server response.
     */
    SERVICE_ERROR,

    /**
     * Network related errors. For example a connection error.
     */
    NETWORK,

    /**
     * Internal SDK errors.
     */
    LIBRARY_ERROR,

    /**
     * Errors thrown while parsing the API responses.
     */
    PARSE_RESPONSE_ERROR
}
