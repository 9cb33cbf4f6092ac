/*
 * Holds the email address from an account-info JSON response.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAccountInfoResponse(
    @Json(name = "email") val email : String
)
