/*
 * Holds a terms-of-use document as one HTML string.
 */
package com.pritefen.settings

import androidx.annotation.Keep

@Keep
data class TermOfUse(
    val html: String
)
