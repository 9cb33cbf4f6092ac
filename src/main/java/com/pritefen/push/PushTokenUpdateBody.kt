package com.pritefen.push

import androidx.annotation.Keep
import I9.b_2

/**
 * Kept from shrinking so serialized field names survive.
 */
@Keep
data class PushTokenUpdateBody(
    @b_2("newDeviceToken") val newDeviceToken: String,
    @b_2("oldDeviceToken") val oldDeviceToken: String
)
