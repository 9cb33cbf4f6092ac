/*
 * Declares suspend requests for templates, zone and template ids, content resolution and remote
 * configuration; each takes an apiKey and returns a Result.
 */
package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.Source
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw

internal interface TmsService {

    /**
     * Needs both zoneId and templateId, plus app and screen details; the two dates are passed as
     * Strings.
     */
    suspend fun getTemplateByIdAsync(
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
        appUpdateDate: String): Result<TemplatesResponseRaw>

    suspend fun getZoneTemplateIdsAsync(
        zoneId: String,
        apiKey: String
    ): Result<IdsResponseRaw>

    suspend fun getAllZoneIdsAsync(
        apiKey: String
    ): Result<IdsResponseRaw>

    /**
     * Content fields such as contentId and paid may be null, but zoneId may not; accessToken
     * defaults to null, so callers can leave it out.
     */
    suspend fun resolveAsync(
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
        accessToken: String? = null): Result<TemplatesResponseRaw>

    /**
     * Returns Result<String>, the same type as TmsClient.invokePlainText, rather than a parsed
     * model.
     */
    suspend fun getRemoteConfig(
        apiKey: String
    ): Result<String>
}
