/*
 * Builds a section's recommendation request from the device advertising ID, the session user
 * identifier, privacy consent values and a remotely configured size. The ID lookup is a one-value
 * flow on the injected dispatcher, and that value is mapped into one request, so the other values
 * are read when the flow is collected.
 */
package section.recommendation

import android.content.Context

import app.auth.session.LoginSessionManager
import app.privacy.PrivacyGateManager

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pritefen.dynamicconfig.ConfigResolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ConfigServiceImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val dynamicConfig: ConfigResolver,
    private val authenticationService: LoginSessionManager
) : ConfigService2 {

    private fun fetchAdvertisingId(): Flow<String?> = flow {
        // Any failure to read the advertising ID yields null, so a request is still built without
        // a device ID.
        val id = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            e.toString()
            null
        }
        emit(id)
    }.flowOn(dispatcher)

    override fun getRecommendationRequests(section: String): Flow<SectionRecommendationRequest> {
        val advertisingIdFlow = fetchAdvertisingId()

        return advertisingIdFlow.map { advertisingId ->
            val sub2 = authenticationService.sub2

            val consentString: String? = PrivacyGateManager.getConsent()?.dpgConsentString
            val tcf2AuthId: String? = PrivacyGateManager.getConsent()?.consentId


            // Uses 5 when the key has no value; a value that is not an integer makes toInt throw.
            val recoSize = dynamicConfig.resolve(
                arrayOf(
                    "NUMBER_OF_PERSONALISED_SECTION_RECOMMENDATIONS"
                ),
                "5"
            ).toInt()

            SectionRecommendationRequest(
                section = section,
                consentString = consentString,
                tcf2AuthId = tcf2AuthId,
                deviceId = advertisingId,
                userId = sub2,
                size = recoSize,
                platform = "Android"
            )
        }

    }
}
