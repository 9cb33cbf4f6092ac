/*
 * Fetches the remote init configuration. It builds a JSON body from device and app details, posts
 * it to the URL that the environment gives for the platform, and decodes the reply into an
 * InitConfigModel. HTTP failures and JSON decoding failures are logged and become a null result.
 * The Json instance must always be supplied, while the other collaborators have defaults and can
 * be replaced through the internal constructor or Factory.create.
 */
package be.pellatix.tracking.config

import android.content.Context
import androidx.annotation.VisibleForTesting
import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import logging.Logger
import app.device.DeviceInfo
import http.client.HttpClientWrapper
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * This class will try to get the remote configuration from the API.
 */
class InitConfigConnectionManager @VisibleForTesting internal constructor(
    private val httpClient: HttpClientWrapper = HttpClientWrapper(),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val logger: Logger = Logger,
    private val json: Json
) {
    /**
     * Returns null in two cases: the response body is null, or one of the three caught exceptions
     * is thrown. Any other exception reaches the caller.
     */
    fun fetchConfig(
        context: Context,
        platform: Platform,
        environment: Environment
    ): InitConfigModel? {
        try {
            val url = environment.host(platform)
            // No query parameters are sent, so everything the server gets is in the JSON body.
            val params = mapOf<String, String>()
            val response = httpClient.post(
                url, params, buildBody(context), "application/json"
            )

            val model = convertToInitConfigModel(response)
            logger.debug("Got a $model")
            return model
        } catch (responseException: ResponseException) {
            logger.error("response error: $responseException")
        } catch (requestException: RequestException) {
            logger.error("request exception: $requestException")
        } catch (ex: SerializationException) {
            logger.error("Serialization exception: $ex")
        }
        return null
    }

    private fun buildBody(context: Context): String {
        val request = initConfigRequestBuilder.build(context, deviceInfo)
        // The body is encoded with the injected Json, so that instance's settings decide the
        // output.
        return json.encodeToString(request)
    }

    private fun convertToInitConfigModel(response: String?): InitConfigModel? {
        // A null response skips decoding and yields null. A malformed body throws
        // SerializationException, which fetchConfig catches.
        return response?.let {
            json.decodeFromString<InitConfigModel>(response)
        }
    }

    /**
     * create has no logger parameter, so instances built here always use the default Logger.
     */
    companion object Factory {
        internal fun create(
            json: Json,
            httpClient: HttpClientWrapper = HttpClientWrapper(),
            initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
            deviceInfo: DeviceInfo = DeviceInfo(),
        ) = InitConfigConnectionManager(
            httpClient = httpClient,
            initConfigRequestBuilder = initConfigRequestBuilder,
            deviceInfo = deviceInfo,
            json = json
        )
    }
}
