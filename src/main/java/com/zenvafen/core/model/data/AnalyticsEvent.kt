/*
 * Holds one analytics event: its name plus a map of parameter values, any of which may be null.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class AnalyticsEvent(
    val name: String,
    val parameters: Map<String, Any?>
)
