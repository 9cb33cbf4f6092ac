/*
 * Retrofit declaration of the consent GET. The identifiers, API level, SDK version and projection
 * go as query parameters, and the access-token cookie is sent in the Cookie header.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ConsentClientAdapter {
    @GET("/api/consent")
    suspend fun fetchConsent(
        @Query("authId") authId: String,
        @Query("integratorId") integratorId: String,
        @Query("androidApiLevel") apiLevel: String,
        @Query("sdkVersion") sdkVersion: String,
        @Query("projection") projection: String,
        @Header("Cookie") cookieHeader: String
    ): FetchConsentResponse
}
