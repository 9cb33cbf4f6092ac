/*
 * Declares a Retrofit service whose suspending GET returns the terms of use as a TermOfUse.
 */
package app.settings

import com.pritefen.settings.TermOfUse
import retrofit2.http.GET

interface TermsOfUseApi {

    @GET("terms-and-conditions/")
    suspend fun fetchTermsOfUse(): TermOfUse
}
