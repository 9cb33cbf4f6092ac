package com.pellatix.temptationsdk.data.model

/** One delivery of analytics events, as [com.pellatix.temptationsdk.domain.AnalyticsDelegate] receives it. */
internal typealias AnalyticsEvent = Array<Map<String, Any>>
