/*
 * Supplies the base URL, timeout and headers that ApiClientFactory builds each client from.
 */
package app.network2

/**
 * Where and how an API client talks to its backend.
 */
interface ClientConfig {
    val baseUrl: String

    val timeoutMillis: Long

    /**
     * Sent with every request; null sends none.
     */
    val headers: List<Pair<String, String>>?
}
