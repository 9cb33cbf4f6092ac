/*
 * Sends GET and POST requests through OkHttp as suspending calls and returns the response body as
 * a string. A per-request timeout travels in the Custom-Timeout header. executeSuspend may use it
 * to raise the whole-call timeout, and TimeoutInterceptor strips it and applies it to connect,
 * read and write. Unsuccessful status codes raise ResponseException with the body, and IOException
 * and runtime failures are rewrapped as RequestException. Each construction stores itself in
 * INSTANCE, so the most recently built client is the one reachable statically.
 */
package http

import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class HttpClient2(
    timeout: Long,
    private val client: OkHttpClient = OkHttpClient()
        .newBuilder()
        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
        .writeTimeout(timeout, TimeUnit.MILLISECONDS)
        .readTimeout(timeout, TimeUnit.MILLISECONDS)
        .callTimeout(timeout, TimeUnit.MILLISECONDS)
        .addInterceptor(TimeoutInterceptor())
        .build(),
    private val requestBuilderFactory: () -> Request.Builder = {
        Request.Builder()
    },
    private val typeConverter: RequestBodies = RequestBodies
) {


    // Each new client overwrites the previous one, and INSTANCE throws on read until the first
    // client is built.
    init {
        INSTANCE = this
    }

    class TimeoutInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {

            // The value is read before the header is removed, so it can still be used here while
            // the server never receives it.
            val timeOutHeader = chain.request().header("Custom-Timeout")

            val request = chain.request().newBuilder()
                .removeHeader("Custom-Timeout").build()


            // An empty header, which get and post3 send for a null timeout, leaves the chain's
            // default timeouts in place.
            timeOutHeader?.takeIf { it.isNotEmpty() }?.let { timeout ->

                val timeoutMilli = timeout.toInt()

                // The with*Timeout calls return a chain whose timeouts apply only to this request.
                return chain.withReadTimeout(timeoutMilli, TimeUnit.MILLISECONDS)
                    .withConnectTimeout(timeoutMilli, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(timeoutMilli, TimeUnit.MILLISECONDS)
                    .proceed(request)

            }

            return chain.proceed(request)

        }
    }

    companion object {
        lateinit var INSTANCE: HttpClient2
    }

    private suspend fun executeSuspend(request: Request): String? {
        return try {

            // The interceptor can't change the whole-call timeout, so a larger requested value
            // needs a derived client. For example, a base of 10000 and a header of 30000 give a
            // 30000 call timeout, while 5000 keeps the base client. A base of 0 means no call
            // limit, so no override is made.
            val callClient = request.header("Custom-Timeout")?.toLongOrNull()
                ?.takeIf { client.callTimeoutMillis != 0 && it > client.callTimeoutMillis }
                ?.let { client.newBuilder().callTimeout(it, TimeUnit.MILLISECONDS).build() }
                ?: client

            val response = callClient.newCall(request).await()

            if (!response.isSuccessful) {
                throw ResponseException(response.code, response.body?.string())
            }

            // string() reads the whole body, and a response without a body yields null.
            response.body?.string()
        } catch (e: IOException) {
            // Handle network related exceptions
            throw RequestException("The GET request failed because of a network issue: ${e.message}", e)
        } catch (e: IllegalStateException) {
            // Handle exceptions related to the state of the object
            throw RequestException("The HttpClient got into an unexpected state: ${e.message}", e)
        } catch (e: RuntimeException) {
            // Handle other runtime exceptions
            throw RequestException("The HttpClient ran into an internal issue: ${e.message}", e)
        }
    }

    // A null timeout sends an empty Custom-Timeout header, so the client's configured timeouts
    // apply.
    suspend fun get(url: String, timeout: Long?): String? {
        val request = requestBuilderFactory()
            .header("Custom-Timeout", timeout?.toString() ?: "")
            .url(url)
            .build()
        return executeSuspend(request)
    }

    suspend fun post3(
        url: String,
        headers: Map<String, String> = emptyMap(),
        body: String,
        mediaType: String = "application/x-www-form-urlencoded",
        timeout: Long? = null,
    ): String? {

        val requestBuilder = requestBuilderFactory()
            .header("Custom-Timeout", timeout?.toString() ?: "")
            .url(url)
            .post(typeConverter.toRequestBody(body, mediaType))
        // addHeader appends, so a name that is already set ends up with both values.
        headers.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()
        return executeSuspend(request)
    }


}
