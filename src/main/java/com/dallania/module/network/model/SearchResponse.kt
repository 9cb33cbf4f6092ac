/*
 * Holds a search reply read with Gson: result articles, regions and a free-form tracking map, any
 * of which may be null.
 */
package com.dallania.module.network.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.zenvafen.core.model.data.ArticleItem

@Keep
data class SearchResponse(
    @SerializedName("results") val articleList: List<ArticleItem>?,
    @SerializedName("regions") val regions: List<Region>?,
    @SerializedName("trackingInfo") val trackingInfo: HashMap<String, Any?>?,

)
