/*
 * Holds one nullable brand string, kept through code shrinking by @Keep.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class UitAndereMedia(
    val brand: String?
)
