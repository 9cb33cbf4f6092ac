/*
 * Holds page metadata for kotlinx serialization; every field is nullable and defaults to null, so
 * input missing any key still decodes.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

/**
 * With default Json settings, encoding leaves out fields that still hold their null default.
 */
@Serializable
public data class Meta(
    public val canonicalUrl: String? = null,
    public val names: List<MetaKeyValuePair>? = null,
    public val properties: List<MetaKeyValuePair>? = null,
    public val title: String? = null,
    public val pageCategory: String? = null,
    public val pageNavpath: String? = null,
    public val pageScreenName: String? = null,
    public val pageType: String? = null,
    public val pageWorldIdentifier: String? = null
)
