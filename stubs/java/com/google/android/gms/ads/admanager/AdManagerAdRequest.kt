// Stand-in for Google Ad Manager's request type (play-services-ads-api, which Maven Central does not
// serve): only the members the app calls. A request only carries its custom targeting; nothing
// loads it.
package com.google.android.gms.ads.admanager

class AdManagerAdRequest private constructor(val customTargeting: Map<String, List<String>>) {
    class Builder {
        private val targeting = linkedMapOf<String, List<String>>()

        fun addCustomTargeting(key: String, value: String): Builder = apply { targeting[key] = listOf(value) }

        fun addCustomTargeting(key: String, values: List<String>): Builder = apply { targeting[key] = values }

        fun build(): AdManagerAdRequest = AdManagerAdRequest(LinkedHashMap(targeting))
    }
}
