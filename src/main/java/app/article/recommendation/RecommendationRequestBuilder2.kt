/*
 * Builds recommendation requests in two stages: a flow reads the device advertising ID on the
 * injected dispatcher, and a custom Flow wraps it to turn each emitted ID into a
 * RecommendationRequest. That request also carries the current consent data, the session's user
 * identifier and a configured result size. Consent, user and config values are read when the flow
 * is collected, not when getRecommendationRequest is called, so repeated collections pick up
 * changes.
 */
package app.article.recommendation

import android.content.Context
import app.auth.session.LoginSessionManager
import app.privacy.PrivacyGateManager
import app.recommendation.RecommendationRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pritefen.dynamicconfig.ConfigResolver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RecommendationRequestBuilder2(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val dynamicConfig: ConfigResolver,
    private val authenticationService: LoginSessionManager
) : RecommendationRequestBuilder {

    private fun advertisingIdFlow(): Flow<String?> {
        return flow<String?> {
            // Any failure of the ID lookup yields a null deviceId rather than failing the flow, so
            // a request is still built without the device ID.
            emit(try {
                // The advertising ID lookup blocks and must not run on the main thread, which is
                // why this flow is moved onto the dispatcher.
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (e: Exception) {
                e.toString()
                null
            })
        }
            .flowOn(dispatcher)
    }

    override fun getRecommendationRequest(
        articleId: String,
        section: String?
    ): Flow<RecommendationRequest> {
        return advertisingIdFlow().recommendationRequest(articleId, section)
    }

    private inner class RecommendationRequestFlow(
        private val flow: Flow<String?>,
        private val articleId: String,
        private val section: String?
    ) : Flow<RecommendationRequest> {
        /**
         * Each upstream ID becomes exactly one request; since advertisingIdFlow emits once, each
         * collection produces one request.
         */
        override suspend fun collect(collector: FlowCollector<RecommendationRequest>) {
            flow.collect { deviceId ->
                collector.emit(
                    RecommendationRequest(
                        articleId = articleId,
                        section = section,
                        consentString = PrivacyGateManager.getConsent()?.dpgConsentString,
                        consentId = PrivacyGateManager.getConsent()?.consentId,
                        deviceId = deviceId,
                        userId = authenticationService.sub2,
                        size = dynamicConfig.resolve(
                            arrayOf("NUMBER_OF_PERSONALISED_CROSS_PROMOTIONS"),
                            "9"
                        ).toInt(),
                        platform = "Android"
                    )
                )
            }
        }
    }

    /**
     * Lets getRecommendationRequest read as a chain on the ID flow; it only constructs the
     * wrapper, and no work happens until collection.
     */
    private fun Flow<String?>.recommendationRequest(
        articleId: String,
        section: String?
    ) =
        RecommendationRequestFlow(
            this,
            articleId,
            section
        )

}
