/*
 * Fetches a fresh init configuration over HTTP. A request built from the context and device info
 * is encoded to JSON and posted to the host the environment gives for the platform. The reply is
 * then decoded into an InitConfigModel. Response, request and serialization failures are logged
 * and become null, while any other exception reaches the caller.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException
import advertising.config.ApiEnvironment
import advertising.config.InitConfigRequestFactory
import ads.device.DeviceInfo
import ads.device.Logger2
import http.HttpClient2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * timeout is used only to build the default HttpClient2; a client passed in ignores it.
 */
internal class InitConfigRepository(
    timeout: Long,
    private val httpClient: HttpClient2 = HttpClient2(timeout),
    private val initConfigRequestBuilder: InitConfigRequestFactory = InitConfigRequestFactory,
    private val device: DeviceInfo = DeviceInfo(),
    private val jsonInstance: Json
) {

    companion object {
        /**
         * Uses the default client, request factory and device info, so callers supply just the
         * timeout and Json.
         */
        fun create(timeout: Long, jsonInstance: Json): InitConfigRepository {
            return InitConfigRepository(timeout, jsonInstance = jsonInstance)
        }
    }

    private fun encodeRequest(context: Context): String =
        jsonInstance.encodeToString(
            InitConfigRequest.serializer(),
            initConfigRequestBuilder.createInitConfigRequest(context, device),
        )

    private fun decodeResponse(response: String?): InitConfigModel? {
        // A null body returns null before decoding, and the nullable serializer also maps a
        // literal JSON null to null.
        return jsonInstance.decodeFromString(InitConfigModel.serializer().nullable, response ?: return null)
    }

    suspend fun fetchConfig(context: Context, platform: Platform, environment: ApiEnvironment): InitConfigModel? {
        return try {
            val response = httpClient.post3(
                environment.host(platform),
                body = encodeRequest(context),
                mediaType = "application/json"
            )
            decodeResponse(response)
        } catch (e: ResponseException) {
            Logger2.logWarning("response exception: $e", e)
            null
        } catch (e: RequestException) {
            Logger2.logWarning("request exception: $e", e)
            null
        } catch (e: SerializationException) {
            Logger2.logWarning("Serialization exception: $e", e)
            null
        }
    }
}
