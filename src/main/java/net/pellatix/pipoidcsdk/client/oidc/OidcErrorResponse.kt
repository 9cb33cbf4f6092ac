/*
 * Moshi-parsed OIDC error body; error_description maps to description, and both fields are
 * required.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OidcErrorResponse(
    @Json(name = "error_description")
    val description: String,
    val error: String,
)
