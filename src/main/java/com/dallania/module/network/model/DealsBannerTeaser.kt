/*
 * Models a deals banner teaser block whose teaser type is fixed to the deals-banner value and
 * whose title, theme, action and list of ad teasers are all optional.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.zenvafen.core.model.data.PromoBannerAction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DealsBannerTeaser(
    val title: String?,
    val theme: String?,
    val action: PromoBannerAction?,
    val items: List<ADTeaser>?
) : TeaserBlock(type = TeaserType.DEALS_BANNER) {

    /**
     * Equality covers only the four fields declared here; items compares list contents element by
     * element, so it depends on how ADTeaser defines equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DealsBannerTeaser) return false

        if (this.title != other.title) return false
        if (this.theme != other.theme) return false
        if (this.action != other.action) return false
        if (this.items != other.items) return false

        return true
    }

    /**
     * Uses the same four fields as equals, null counting as 0, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (theme?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DealsBannerTeaser(title=$title, theme=$theme, action=$action, items=$items)"
    }
}
