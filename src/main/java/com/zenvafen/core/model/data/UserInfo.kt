/*
 * Holds nullable sub, name and email strings, kept intact by @Keep.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class UserInfo(
    val sub: String?,
    val name: String?,
    val email: String?
)
