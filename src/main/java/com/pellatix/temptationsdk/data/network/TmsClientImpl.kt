/*
 * Implements TmsClient by wrapping each request in a one-off Call. Its enqueue runs
 * HttpClient.getRequest and sorts the status code into onResponse or onFailure. getResult and
 * getPlainTextResult then turn that callback outcome into the returned Result. Both methods map
 * codes the same way: -1 gives CONFIGURATION_ERROR, 400 and 404 give SERVICE_ERROR, and any other
 * non-200 code gives LIBRARY_ERROR, each carrying the response body. The JSON path differs only on
 * 200, where it parses the body.
 */
package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.base.getPlainTextResult
import com.pellatix.temptationsdk.base.getResult
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.parser.PayWallParser
import java.net.HttpURLConnection

internal class TmsClientImpl(
    val httpClient: HttpClient,
    val payWallParser: PayWallParser
) : TmsClient {

    override suspend fun <T : Mappable<out T>> invokeJson(
        accessToken: String?,
        apiKey: String,
        urlPath: String,
        params: LinkedHashMap<String, String>?,
        type: Class<T>
    ): Result<T> = object : Call<T> {

        override fun enqueue(callback: Callback<T>) {
            // getRequest blocks on the network and reports the exceptions it catches as code -1
            // rather than throwing them.
            val httpResponse = httpClient.getRequest(accessToken, apiKey, urlPath, params)
            when (httpResponse.responseCode) {
                // -1 means any exception came before a status was read, not just a failed DNS
                // lookup; the body then holds the exception message.
                HTTP_UNABLE_TO_RESOLVE_HOST -> callback.onFailure(
                    call = this,
                    t = HttpException(
                        sdkErrorType = SdkErrorType.CONFIGURATION_ERROR,
                        response = httpResponse.data
                    )
                )
                HttpURLConnection.HTTP_OK -> {
                    try {
                        // The String cast holds because HttpClient stores bodies as strings. Any
                        // exception from parsing becomes PARSE_RESPONSE_ERROR, which carries the
                        // exception message instead of the body.
                        val parsedResponse = payWallParser.parseResponse(httpResponse.data as String, type) as T
                        callback.onResponse(call = this, tmsResponse = TmsResponse(code = HttpURLConnection.HTTP_OK, body = parsedResponse, errorBody = null))
                    } catch (exception: Exception) {
                        callback.onFailure(
                            call = this,
                            t = HttpException(
                                sdkErrorType = SdkErrorType.PARSE_RESPONSE_ERROR,
                                response = exception.message
                            )
                        )
                    }

                }
                // For example, 401 or 500 falls to else and becomes LIBRARY_ERROR, while 400 and
                // 404 count as service errors.
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_BAD_REQUEST -> callback.onFailure(
                    call = this,
                    t = HttpException(
                        sdkErrorType = SdkErrorType.SERVICE_ERROR,
                        response = httpResponse.data
                    )
                )
                else -> callback.onFailure(
                    call = this,
                    t = HttpException(
                        sdkErrorType = SdkErrorType.LIBRARY_ERROR,
                        response = httpResponse.data
                    )
                )
            }
        }
    }.getResult()


    override suspend fun invokePlainText(
        accessToken: String?,
        apiKey: String,
        urlPath: String,
        params: LinkedHashMap<String, String>?
    ): Result<String> = object : Call<String> {

        override fun enqueue(callback: Callback<String>) {
            val httpResponse = httpClient.getRequest(accessToken, apiKey, urlPath, params)
            when (httpResponse.responseCode) {
                HTTP_UNABLE_TO_RESOLVE_HOST -> callback.onFailure(
                    call = this,
                    t = HttpException(
                        sdkErrorType = SdkErrorType.CONFIGURATION_ERROR,
                        response = httpResponse.data
                    )
                )
                // Plain text passes through without parsing, so this path has no parse-error case.
                HttpURLConnection.HTTP_OK -> callback.onResponse(
                    call = this,
                    tmsResponse = TmsResponse(code = HttpURLConnection.HTTP_OK, body = httpResponse.data as String, errorBody = null)
                )
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_BAD_REQUEST -> callback.onFailure(call = this,
                    t = HttpException(
                        sdkErrorType = SdkErrorType.SERVICE_ERROR,
                        response = httpResponse.data
                    )
                )
                else -> callback.onFailure(
                    call = this,
                    t = HttpException(
                        sdkErrorType = SdkErrorType.LIBRARY_ERROR,
                        response = httpResponse.data
                    )
                )
            }
        }
    }.getPlainTextResult()
}
