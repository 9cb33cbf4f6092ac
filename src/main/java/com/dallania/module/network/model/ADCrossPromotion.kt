/*
 * Ad entry in cross-promotions, read by a generated Moshi adapter that requires all three fields.
 */
package com.dallania.module.network.model

import analytics.CrossPromotionType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ADCrossPromotion(
    val pos: String,
    val componentType: String,
    val config: Map<String, Any>
) : CrossPromotionBasic(CrossPromotionType.AD)
