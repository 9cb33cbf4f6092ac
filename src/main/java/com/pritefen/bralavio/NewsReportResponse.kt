/*
 * Upload result counts sent to analytics, kept intact through code shrinking.
 */
package com.pritefen.bralavio

import androidx.annotation.Keep

@Keep
data class NewsReportResponse(
    val mediaItemAmount: Int,
    val mediaItemAmountCompressed: Int,
    val areAllMediaCompressed: Boolean
)
