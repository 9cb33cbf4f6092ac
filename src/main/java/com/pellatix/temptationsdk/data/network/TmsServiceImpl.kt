/*
 * Wraps each TmsService request as a call on TmsClient, run through withContext on the injected IO
 * context so the network work happens off the caller's context. The zone id lookups and the remote
 * log-level config send no query parameters. Template fetch and resolve build an ordered parameter
 * map from caller inputs, fixed model version constants and the device API level. Each method
 * returns the client's Result as is. Only resolve passes an access token and logs its parameters.
 */
package com.pellatix.temptationsdk.data.network

import android.os.Build

import com.pellatix.temptationsdk.base.log.logdog.ILogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.data.TemplateModelVersion
import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.Source
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

/**
 * IO is the context every request switches to; it is taken from the constructor, so the caller
 * decides which dispatcher runs the client calls.
 */
internal class TmsServiceImpl(
    private val tmsClient: TmsClient,
    private var IO: CoroutineContext
) : TmsService {

    companion object {
        /**
         * Used as the log tag when resolveAsync logs its parameters.
         */
        private const val TAG = "TmsServiceImpl"
    }

    override suspend fun getZoneTemplateIdsAsync(
        zoneId: String,
        apiKey: String
    ): Result<IdsResponseRaw> {
        // withContext suspends until the client call finishes and hands back its Result as the
        // function's value.
        return withContext(IO) {
            tmsClient.invokeJson(
                apiKey = apiKey,
                url = "/rest/zones/${zoneId}/templates",
                params = null,
                responseClass = IdsResponseRaw::class.java
            )
        }
    }

    override suspend fun getAllZoneIdsAsync(
        apiKey: String
    ): Result<IdsResponseRaw> {
        return withContext(IO) {
            tmsClient.invokeJson(
                apiKey = apiKey,
                url = "/rest/zones",
                params = null,
                responseClass = IdsResponseRaw::class.java
            )
        }
    }

    override suspend fun getTemplateByIdAsync(
        zoneId: String,
        apiKey: String,
        templateId: String,
        source: Source,
        appearance: String?,
        imageDensity: String?,
        appVersion: String,
        preferredTemplateType: PreferredTemplateType,
        screenWidth: Int?,
        screenHeight: Int?,
        sdkVersion: String,
        appActivationDate: String,
        appUpdateDate: String
    ): Result<TemplatesResponseRaw> {
        return withContext(IO) {
            // LinkedHashMap keeps insertion order, so parameters reach the client in the order of
            // the puts below. Null inputs are skipped entirely rather than sent as empty values.
            val params = LinkedHashMap<String, String>().apply {
                appearance?.let { put("appearance", it) }
                put("source", source.source)
                // Both model version values come from TemplateModelVersion, not from the caller,
                // so every request from one SDK build sends the same pair.
                put("modelVersion", TemplateModelVersion.modelVersion.toString())
                put("minModelVersion", TemplateModelVersion.minModelVersion.toString())
                imageDensity?.let { put("imageDensity", it) }
                put("appVersion", appVersion)
                put("preferredTemplateType", preferredTemplateType.apiValue)
                // Screen sizes go out as decimal strings under android-prefixed keys, so a width
                // of 1080 becomes androidScreenWidth=1080.
                screenWidth?.let { put("androidScreenWidth", it.toString()) }
                screenHeight?.let { put("androidScreenHeight", it.toString()) }
                put("sdkVersion", sdkVersion)
                // The OS version is the device API level from Build.VERSION.SDK_INT, so a device
                // on API 33 sends appOSVersion=33.
                put("appOSVersion", Build.VERSION.SDK_INT.toString())
                put("appActivationDate", appActivationDate)
                put("appUpdateDate", appUpdateDate)
            }
            tmsClient.invokeJson(
                apiKey = apiKey,
                url = "/rest/zones/${zoneId}/templates/$templateId",
                params = params,
                responseClass = TemplatesResponseRaw::class.java
            )
        }
    }

    override suspend fun getRemoteConfig(
        apiKey: String
    ): Result<String> {
        return withContext(IO) {
            // Uses the plain-text call, so the result is the raw response body as a String, not a
            // parsed model.
            tmsClient.invokePlainText(
                apiKey = apiKey,
                url = "/rest/configuration/android-sdk-log-level",
                params = null,
            )
        }
    }

    override suspend fun resolveAsync(
        contentId: String?,
        contentType: String?,
        accessLevel: String?,
        source: Source,
        paid: Boolean?,
        appearance: String?,
        userId: String?,
        trackingId: String?,
        zoneId: String,
        apiKey: String,
        imageDensity: String?,
        appVersion: String,
        preferredTemplateType: PreferredTemplateType,
        screenWidth: Int?,
        screenHeight: Int?,
        freeParams: Map<String, String>,
        sdkVersion: String,
        appActivationDate: String,
        appUpdateDate: String,
        accessToken: String?
    ): Result<TemplatesResponseRaw> {
        return withContext(IO) {
            val resolveParams = LinkedHashMap<String, String>().apply {
                contentId?.let { put("contentId", it) }
                contentType?.let { put("contentType", it) }
                accessLevel?.let { put("accessLevel", it) }
                put("source", source.source)
                // A Boolean is sent as "true" or "false"; a null paid value leaves the key out.
                paid?.let { put("paid", it.toString()) }
                appearance?.let { put("appearance", it) }
                put("modelVersion", TemplateModelVersion.modelVersion.toString())
                put("minModelVersion", TemplateModelVersion.minModelVersion.toString())
                userId?.let { put("userId", it) }
                trackingId?.let { put("trackingId", it) }
                imageDensity?.let { put("imageDensity", it) }
                put("appVersion", appVersion)
                put("appOSVersion", Build.VERSION.SDK_INT.toString())
                put("preferredTemplateType", preferredTemplateType.apiValue)
                screenWidth?.let { put("androidScreenWidth", it.toString()) }
                screenHeight?.let { put("androidScreenHeight", it.toString()) }
                // free parameters are sent with an "fp_" prefix
                for ((key, value) in freeParams.entries) {
                    // A free parameter with the key topic is sent as fp_topic. No fixed key here
                    // starts with fp_, so free parameters can't overwrite the fixed ones.
                    put("fp_$key", value)
                }
                put("sdkVersion", sdkVersion)
                put("appActivationDate", appActivationDate)
                put("appUpdateDate", appUpdateDate)
            }
            val logger: ILogDog? = LogDog.logger
            // The message, which includes userId and trackingId when set, is built only when a
            // logger exists and delegate or console output is on.
            if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                LogDog.log(logger, TAG, "resolveParams to be sent: $resolveParams", null, LogDogLevel.Debug)
            }
            // Unlike the other requests, this one also passes accessToken to the client, and the
            // token may be null.
            tmsClient.invokeJson(
                accessToken = accessToken,
                apiKey = apiKey,
                url = "/rest/zones/${zoneId}/_resolve",
                params = resolveParams,
                responseClass = TemplatesResponseRaw::class.java
            )
        }
    }
}
