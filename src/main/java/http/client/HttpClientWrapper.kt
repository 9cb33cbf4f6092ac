/*
 * Sends synchronous POST requests through OkHttp and returns the response body as text. post
 * builds each request from a new builder, adds a body from the converter and headers from the map,
 * then execute runs the call on the calling thread. The constructor defaults let a caller inject
 * the client, the builder source and the converter. Network and runtime failures during the call
 * come back as RequestException with the cause attached.
 */
package http.client

import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Wrapper used to perform HTTP calls using OkHttp as the client.
 */
internal class HttpClientWrapper(
        private val okHttpClient: OkHttpClient = OkHttpClient(),
        private val requestBuilderFactory: () -> Request.Builder = { newRequestBuilder() },
        private val typeConverter: RequestBodyConverter = RequestBodyConverter
) {

    companion object {
        private fun newRequestBuilder(): Request.Builder = Request.Builder()
    }

    fun post(url: String, requestProperties: Map<String, String>, body: String, contentType: String): String? {
        // A fresh builder per call keeps headers from one post out of the next.
        val requestBuilder = requestBuilderFactory.invoke()
                .url(url)
                .post(typeConverter.createRequestBody(body, contentType))
        // addHeader appends rather than replaces, so a header the factory's builder already set
        // stays alongside.
        for (requestProperty in requestProperties) {
            requestBuilder.addHeader(requestProperty.key, requestProperty.value)
        }

        return execute(requestBuilder.build())
    }

    private fun execute(request: Request): String? {
        try {
            // use closes the response on every path, including the throw below.
            okHttpClient.newCall(request).execute().use { response ->
                return if (response.isSuccessful) {
                    // Successful means a code from 200 to 299. A missing body yields null.
                    response.body?.string()
                } else {
                    val errorMessage: String? = response.body?.string()
                    throw ResponseException(response.code, errorMessage)
                }
            }
        } catch (e: IOException) {
            val message = "The ${request.method} request failed because of a network issue: ${e.message}"
            throw RequestException(message, e)
        } catch (e: IllegalStateException) {
            val message = "The HttpClient got into an unexpected state: ${e.message}"
            throw RequestException(message, e)
        } catch (e: RuntimeException) {
            val message = "The HttpClient ran into an internal issue: ${e.message}"
            throw RequestException(message, e)
        }
    }
}
