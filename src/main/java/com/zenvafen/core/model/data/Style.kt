/*
 * Plain holder of a type plus text and background color strings.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class Style(
    val type: String, val textColor: String, val backgroundColor: String,
)
