/*
 * Retrofit description of the account endpoint, which takes the full Authorization header value.
 */
package net.pellatix.pipoidcsdk.client.ooas

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

internal interface OoasService {

    /**
     * The leading slash makes the path resolve from the host root of the base URL.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("/account")
    fun getAccount(@Header("Authorization") bearer: String): Call<GetAccountInfoResponse>
}
