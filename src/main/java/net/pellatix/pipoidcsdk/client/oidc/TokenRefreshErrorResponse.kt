/*
 * Holds the error string from a failed token refresh response.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRefreshErrorResponse (val error: String)
