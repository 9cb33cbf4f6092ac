/*
 * Holds a nullable video production id that a generated Moshi adapter reads from JSON.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LiveVideoData(val videoProductionId: String?)
