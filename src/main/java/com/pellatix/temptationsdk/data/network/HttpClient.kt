/*
 * Sends GET requests to one base domain with API-key headers and returns the status code and body
 * text as an HttpResponse. getRequest builds the URL, has setup configure the connection,
 * connects, and then reads the success or error stream into a string. Exceptions are not thrown
 * on: they leave the code at -1 unless it was already read, and they put the exception message in
 * the body.
 */
package com.pellatix.temptationsdk.data.network

import android.util.Log
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.base.notNull
import java.net.HttpURLConnection
import java.net.URL

class HttpClient(private val baseDomain: String) {

    companion object {

        const val LOG_TAG = "TemptationRestCall"
    }

    fun getRequest(
        accessToken: String?,
        apiKey: String,
        urlPath: String,
        params: LinkedHashMap<String, String>?
    ): HttpResponse {
        // -1 stays only when an exception happens before the status is read; TmsClientImpl checks
        // for it as HTTP_UNABLE_TO_RESOLVE_HOST.
        var responseCode = -1
        var responseData = ""

        var connection: HttpURLConnection? = null
        try {
            val url = buildUrl(baseDomain, urlPath, params)
            connection = setup(url, apiKey, accessToken)

            val logger = LogDog.logger
            if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                LogDog.log(logger, null, "Calling ${connection.url}", null, LogDogLevel.Debug)
            }
            connection.connect()

            responseCode = connection.responseCode
            // Any non-200 body comes from errorStream, which can be null, and then the data stays
            // empty.
            val inputStream = if (responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream
            } else {
                connection.errorStream
            }
            inputStream?.let { responseData = convertToString(it) }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "error in HttpClient getRequest while trying to connect - ${e.message}")
            responseData = e.message ?: responseData
        } finally {
            connection?.disconnect()
        }

        return HttpResponse(responseCode, responseData)
    }

    internal fun setup(url: URL, apiKey: String, accessToken: String?): HttpURLConnection {
        val connection = (url.openConnection() as HttpURLConnection)

        connection.requestMethod = "GET"

        // Both timeouts are 8 seconds (8 * 1000 ms).
        connection.readTimeout = 8 * 1000
        connection.connectTimeout = 8 * 1000

        connection.addRequestProperty("X-API-Key", apiKey)
        accessToken.notNull { connection.addRequestProperty("X-PIP-Access-Token", accessToken) }

        return connection
    }
}
