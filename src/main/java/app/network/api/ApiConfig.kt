/*
 * Two ClientConfig variants, both with a 1000 ms default timeout: the default one has a fixed base
 * URL plus an A/B-test header, and the custom one takes its base URL from the caller and sends no
 * headers.
 */
package app.network.api

import app.abtest.AbTestFlags
import app.abtest.AbTests
import app.network2.ClientConfig

sealed class ApiConfig : ClientConfig {

    class DefaultApiConfig(
        override val timeoutMillis: Long = 1000L
    ) : ApiConfig() {
        override val baseUrl: String
            get() = "https://mobileapi.newsapp.example/mobile/"

        /**
         * Read anew on each access; null when the flag lookup returns null.
         */
        override val headers: List<Pair<String, String>>?
            get() = AbTests.getFlagValue(AbTestFlags)?.let { headerValue ->
                listOf("abtests" to headerValue)
            }
    }

    class CustomUrlConfig(
        override val baseUrl: String,
        override val timeoutMillis: Long = 1000L
    ) : ApiConfig() {
        override val headers: Nothing? = null
    }

}
