/*
 * Carries only a required promotion type and is open so other classes can extend it.
 */
package com.dallania.module.network.model

import analytics.CrossPromotionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class CrossPromotionBasic(@Json(name = "type") val type: CrossPromotionType)
