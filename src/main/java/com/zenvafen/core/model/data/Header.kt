/*
 * Header text with colors that default to black text on a white background.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault

@Keep
data class Header(
    val text: String,
    @EncodeDefault
    val textColor: String = "#000000",
    @EncodeDefault
    val backgroundColor: String = "#FFFFFF"
)
