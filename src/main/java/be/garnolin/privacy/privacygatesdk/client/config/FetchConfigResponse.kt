/*
 * Remote config parsed by Gson: three timeout values and a cache duration.
 */
package be.garnolin.privacy.privacygatesdk.client.config

data class FetchConfigResponse (
    val fetchConsentTimeout: Long,
    val fetchIntegratorConfigTimeout: Long,
    val webViewTimeout: Long,
    val cacheDuration: Int,
)
