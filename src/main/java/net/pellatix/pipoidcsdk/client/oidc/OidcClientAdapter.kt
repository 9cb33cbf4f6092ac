/*
 * Declares the Retrofit endpoints the OIDC client calls: code exchange, refresh, device-flow start
 * and poll, logout, session existence check and a prompt-less authorize request. Each method
 * returns an unexecuted Call, so the caller decides when and how to run it. Defaulted parameters
 * carry fixed OAuth values such as grant types, response type and PKCE method.
 */
package net.pellatix.pipoidcsdk.client.oidc

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface OidcClientAdapter {
    @POST("/token")
    @FormUrlEncoded
    fun exchangeCodeForTokens(
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String = "authorization_code",
    ): Call<CodeExchangeResponse.Success>

    @POST("/token")
    @FormUrlEncoded
    fun refreshTokens(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String? = "refresh_token",
    ): Call<RefreshResponse.Success>

    /**
     * Unlike the /token paths this has no leading slash, so Retrofit resolves it against the base
     * URL's path rather than the host root.
     */
    @DELETE("oauth/logout")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun logout(
        @Header("Authorization") bearer: String,
    ): Call<LogoutResponse.Success>

    @POST("/public/sessions/existence")
    fun checkSessions(
        @Query("client_id") clientId: String,
        @Body sessionIds: List<String>,
    ): Call<List<String>>

    /**
     * A null query value such as sessionId is left out of the URL; the maps add per-call query
     * parameters and headers on top of the declared ones.
     */
    @GET("/authorize")
    fun noInteractionLogin(
        @Query("client_id") clientId: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("code_challenge_method") challengeMethod: String? = "S256",
        @Query("scope") scope: String? = "openid email profile address phone",
        @Query("response_type") responseType: String? = "code",
        @Query("prompt") promptType: String? = "none",
        @Query("sdkLoginType") sdkLoginType: String,
        @Query("app-to-app-sessionid") sessionId: String?,
        @QueryMap additionalQueryParams: Map<String, String>,
        @HeaderMap additionalHeaders: Map<String, String>,
    ): Call<Any>

    /**
     * Same token endpoint as the code exchange, here with the device_code grant, and the success
     * body reuses CodeExchangeResponse.Success.
     */
    @POST("/token")
    @FormUrlEncoded
    fun checkDeviceLogin(
        @Field("device_code") deviceCode: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String = "urn:ietf:params:oauth:grant-type:device_code",
    ): Call<CodeExchangeResponse.Success>

    /**
     * client_id and scope travel in the query string, not in a form body, even though the declared
     * content type is form-encoded.
     */
    @POST("device/authorize")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun startDeviceLogin(
        @Query("client_id") clientId: String,
        @Query("scope") scope: String? = "openid email profile address phone",
    ): Call<StartDeviceLoginResponse.Success>
}
