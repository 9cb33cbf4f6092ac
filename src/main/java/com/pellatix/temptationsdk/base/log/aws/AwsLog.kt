/*
 * Defines a Moshi-serializable log record whose fields describe a resolve call, plus two companion
 * factories that build it. Both factories take a ResolveRequest, set the same "Resolve call"
 * message and copy the user, zone, content and content-type identifiers from it. They differ only
 * in where templates and tracking data come from: a parsed ResolveResponse, or an optional raw
 * templates response.
 */
package com.pellatix.temptationsdk.base.log.aws

import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.squareup.moshi.JsonClass

/**
 *  Log entry; every property except the message is optional.
 */
@JsonClass(generateAdapter = true)
data class AwsLog(
    val message: String,
    val appVersion: String? = null,
    val sdkVersion: String? = null,
    val logLevel: String? = null,
    var trackingId: String? = null,
    var userId: String? = null,
    var accessToken: String? = null,
    var zoneId: String? = null,
    var contentId: String? = null,
    var contentType: String? = null,
    var templates: List<String>? = null,
    var contentAccessCategory: String? = null,
    var contentAccessCategoryRule: String? = null,
    var userAccessCategory: String? = null,
    var userAccessCategoryRule: String? = null
) {
    /**
     * The factories leave appVersion, sdkVersion, logLevel, trackingId and accessToken null, so
     * callers set those afterwards through the var properties or copy().
     */
    companion object {
        /**
         * Needs a non-null response: each pay wall becomes its toString() text in templates, and
         * the four access-category fields are read directly from response.tracking.
         */
        fun forResolveCall(request: ResolveRequest, response: ResolveResponse) = AwsLog(
            message = "Resolve call",
            userId = request.userId,
            zoneId = request.zoneId,
            contentId = request.contentId,
            contentType = request.contentType?.contentType,
            templates = response.payWalls.map { it.toString() },
            contentAccessCategory = response.tracking.contentAccessCategory,
            contentAccessCategoryRule = response.tracking.contentAccessCategoryRule,
            userAccessCategory = response.tracking.userAccessCategory,
            userAccessCategoryRule = response.tracking.userAccessCategoryRule
        )

        /**
         * Every response read uses safe calls, so calling with only a request yields a log holding
         * just the message and request fields, with templates and all tracking fields null.
         */
        fun forResolveCallRaw(
            request: ResolveRequest,
            response: TemplatesResponseRaw? = null
        ) = AwsLog(
            message = "Resolve call",
            userId = request.userId,
            zoneId = request.zoneId,
            contentId = request.contentId,
            contentType = request.contentType?.contentType,
            templates = response?.templates?.map { it.toString() }, // can result in null
            contentAccessCategory = response?.tracking?.contentAccessCategory,
            contentAccessCategoryRule = response?.tracking?.contentAccessCategoryRule,
            userAccessCategory = response?.tracking?.userAccessCategory,
            userAccessCategoryRule = response?.tracking?.userAccessCategoryRule
        )
    }
}
