/*
 * Sorts status codes by range with inclusive bounds: 404 is a client error, 503 is a server error,
 * and 302 or 600 is neither.
 */
package nl.garnolin.mcdpg.amalia.network.responsecode

/**
 * HTTP status codes as the SDK's clients see them.
 */
public object AmaliaHttpResponseCode {

    /**
     * Status classes: 4xx client errors, 5xx server errors.
     */
    public object Class {
        public fun isClientError(code: Int): Boolean = code in 400..499

        public fun isServerError(code: Int): Boolean = code in 500..599
    }
}
