/*
 * Shop list teaser block with an optional button; items is never null and falls back to an empty
 * list.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ShopListButton
import com.zenvafen.core.model.data.ShopListItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import analytics.TeaserType

@JsonClass(generateAdapter = true)
data class ShopListTeaser(
    val title: String?,
    val button: ShopListButton? = null,
    @Json(name = "items") val _items: List<ShopListItem>? = listOf()
): TeaserBlock(type = TeaserType.SHOP) {
    val items: List<ShopListItem> = _items ?: listOf()
}
