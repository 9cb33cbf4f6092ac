/*
 * Wraps a Ktor request builder so callers can add headers and URL query parameters through the
 * small with-DSLs. Both wrappers write straight into the request's own builders.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.request.HttpRequestBuilder

public class AmaliaHttpClientBuilder(httpRequestBuilder: HttpRequestBuilder) {

    private val parametersBuilder = AmaliaUrlParametersBuilder(httpRequestBuilder.url.parameters)
    private val headersBuilder = AmaliaHeadersBuilder(httpRequestBuilder.headers)

    public fun headers(block: AmaliaHeadersBuilder.() -> Unit) {
        headersBuilder.block()
    }

    public fun urlParameters(block: AmaliaUrlParametersBuilder.() -> Unit) {
        parametersBuilder.block()
    }
}
