/*
 * Fetches the init configuration over HTTP. It builds a request object from the context and device
 * info, encodes it as JSON, posts it to the host chosen by environment and platform, and decodes
 * the reply into an InitConfigModel. The three caught failure types (response, request and
 * serialization) are logged as warnings and turned into a null result.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.http.RequestException
import be.pellatix.advertising.userprofile.base.http.ResponseException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class InitConfigConnectionManager(
    private val httpClient: HttpClient = HttpClient(),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val logger: Logger = Logger,
    private val jsonInstance: Json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    },
) {
    companion object Factory {
        fun create(): InitConfigConnectionManager = InitConfigConnectionManager()
    }

    private fun buildBody(context: Context): String {
        val request: InitConfigRequest = initConfigRequestBuilder.build(context, deviceInfo)
        return jsonInstance.encodeToString(InitConfigRequest.serializer(), request)
    }

    // A null response body gives null without any decoding.
    private fun convertToInitConfigModel(response: String?): InitConfigModel? {
        return response?.let {
            jsonInstance.decodeFromString<InitConfigModel>(it)
        }
    }

    // Any exception other than the three caught below propagates to the caller.
    fun fetchConfig(context: Context, platform: Platform, environment: Environment): InitConfigModel? = try {
        convertToInitConfigModel(
            httpClient.post(environment.host(platform), body = buildBody(context), contentType = "application/json")
        ).also { logger.i("Got a $it") }
    } catch (e: ResponseException) {
        logger.w("response error: $e")
        null
    } catch (e: RequestException) {
        logger.w("request exception: $e")
        null
    } catch (e: SerializationException) {
        logger.w("Serialization exception: $e")
        null
    }
}
