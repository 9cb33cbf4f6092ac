/*
 * Returns the cached teaser entries for a page to Tag Manager as JSON.
 */
package com.pritefen.analytics.GtmProviders

import com.google.android.gms.tagmanager.CustomVariableProvider
import app.teaser.TeaserInfoCache
import com.google.gson.Gson
import com.dallania.module.network.model.TeaserInfo

class TeaserListProvider : CustomVariableProvider {

    /**
     * Replaced by each getValue call.
     */
    var teaserList: List<*> = emptyList<TeaserInfo>()

    override fun getValue(map: Map<String?, Any?>): String {
        // Null or non-string pageLogId values become an empty string.
        val pageLogId = map.getValue("pageLogId") as? String ?: ""
        teaserList = TeaserInfoCache.getTeaserInfo(pageLogId)
        return Gson().toJson(teaserList)
    }
}
