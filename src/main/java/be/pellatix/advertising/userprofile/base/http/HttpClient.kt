/*
 * Sends blocking GET and POST requests through OkHttp and returns the response body as text. Both
 * public methods build a Request from the injected builder factory and pass it to
 * connectAndHandleResponse. That method runs the call synchronously and returns the body on a
 * successful status. Any other status becomes a ResponseException, and client or network failures
 * become a RequestException.
 */
package be.pellatix.advertising.userprofile.base.http

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

internal class HttpClient(
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
    private val typeConverter: TypeConverter = TypeConverter
) {
    companion object {
        const val jsonContentType = "application/json"
        const val defaultPostContentType = "application/x-www-form-urlencoded"
    }

    @Throws(ResponseException::class, RequestException::class)
    fun get(url: String): String? {
        val request = requestBuilderFactory()
            .url(url)
            .build()
        return connectAndHandleResponse(request)
    }

    @Throws(ResponseException::class, RequestException::class)
    fun post(
        url: String,
        requestProperties: Map<String, String> = emptyMap(),
        body: String,
        contentType: String = defaultPostContentType
    ): String? {
        val requestBuilder = requestBuilderFactory()
            .url(url)
            .post(typeConverter.asRequestBody(body, contentType))
        // addHeader appends, so a key given here is added next to any header the factory's builder
        // already carries instead of replacing it.
        for (entry in requestProperties) {
            requestBuilder.addHeader(entry.key, entry.value)
        }
        return connectAndHandleResponse(requestBuilder.build())
    }

    @Throws(ResponseException::class, RequestException::class)
    private fun connectAndHandleResponse(request: Request): String? {
        return try {
            // use closes the response and its body on every path, and because use is inline, the
            // return inside the lambda exits connectAndHandleResponse itself.
            okHttpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) { // non-successful responses are reported as a ResponseException
                    return response.body?.string()
                }
                // ResponseException extends Exception directly, so none of the catches below wrap
                // it and it reaches the caller unchanged; for example, a 404 gives code 404 with
                // the error body.
                throw ResponseException(response.code, response.body?.string())
            }
        } catch (e: IOException) {
            throw RequestException("The GET request failed because of a network issue: ${e.message}", e)
        } catch (e: IllegalStateException) {
            throw RequestException("The HttpClient got into an unexpected state: ${e.message}", e)
        } catch (e: RuntimeException) {
            throw RequestException("The HttpClient ran into an internal issue: ${e.message}", e)
        }
    }
}
