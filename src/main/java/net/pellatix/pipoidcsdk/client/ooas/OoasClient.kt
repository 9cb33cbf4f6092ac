/*
 * Fetches account information with a bearer access token through a Retrofit service built once per
 * instance. getAccountInfo runs the call synchronously and turns the outcome into a
 * GetAccountInfoResult: a 2xx response with a body becomes Success, and any other response becomes
 * UnknownException. IOExceptions map to NetworkFailure, and other exceptions are logged and
 * wrapped.
 */
package net.pellatix.pipoidcsdk.client.ooas

import android.util.Log
import java.io.IOException
import net.pellatix.pipoidcsdk.client.ooas.GetAccountInfoResult.Failure
import net.pellatix.pipoidcsdk.model.AccountInfo
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class OoasClient {

    val baseUrl = "https://ooas.identity.example/"

    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .build()

    /**
     * The Moshi converter parses the JSON body into GetAccountInfoResponse.
     */
    private var ooasService: OoasService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create())
        .client(httpClient)
        .build()
        .create(OoasService::class.java)

    fun getAccountInfo(accessToken: String): GetAccountInfoResult {

        try {
            // execute() blocks the calling thread until the response arrives.
            val response = ooasService.getAccount("Bearer " + accessToken)
                .execute()

            if (response.isSuccessful) {
                if(response.body() != null) {
                    val accountInfo = AccountInfo(
                        email = response.body()!!.email
                    )

                    return GetAccountInfoResult.Success(accountInfo)
                } else {
                    // A 2xx response whose body is null is treated as an unknown failure, with no
                    // exception attached.
                    return Failure.UnknownException(response.message(), null)
                }
            } else {
                // Non-2xx statuses keep only the HTTP status message.
                return Failure.UnknownException(response.message(), null)
            }
        } catch (exception : IOException) {
            return Failure.NetworkFailure(exception)
        } catch (exception : Exception) {
            Log.w("PIPOIDC_MODULE", "Exception when calling OOAS: " + exception.message, exception)
            return Failure.UnknownException("Exception when calling OOAS: " + exception.message, exception)
        }
    }
}
