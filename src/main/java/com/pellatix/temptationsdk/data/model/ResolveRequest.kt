package com.pellatix.temptationsdk.data.model

/**
 * Resolve request model for resolving Temptation ads.
 */
public data class ResolveRequest(
    val accessToken: String? = null,
    val zoneId: String,
    val apiKey: String,
    val userId: String? = null,
    val contentId: String?,
    val contentType: ContentType? = ContentType.ARTICLE,
    val accessLevel: String = "free",
    val paid: Boolean? = null,
    val appearance: Appearance = Appearance.LIGHT,
    val source: Source = Source.ANDROID,
    val preferredTemplateType: PreferredTemplateType = PreferredTemplateType.HTML,
    val freeParams: Map<String, String> = emptyMap()
)
