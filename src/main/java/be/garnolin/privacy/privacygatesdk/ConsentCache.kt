/*
 * Serves consent state from ConsentRepository and refetches it through ConsentClient when the
 * cached copy is missing, expired, or recorded under the other login state. getConsent and
 * refreshConsent both pass through fetchConsent under one mutex, so callers on this instance run
 * one lookup at a time. Fetched valid consent is saved with an expiry taken from ConfigService's
 * cache duration, while invalid consent is returned without being saved. On a failed fetch the
 * stale entry, or else a default reporting valid consent, is returned.
 */
package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ConsentCache(
    private val integratorId: String,
    private val consentRepository: ConsentRepository,
    private val consentClient: ConsentClient,
    private val configService: ConfigService,
    private val metricsService: MetricsService
) {
    private val mutex = Mutex()

    init {
        // Seeds empty storage with an already expired minimal consent, so the first lookup still
        // fetches but a failed fetch has something to fall back on.
        if (consentRepository.fetchConsentCacheInfo() == null) {
            cacheMinimalConsent()
        }
    }

    /**
     * Example: a duration of 300 read at 12:00:00 gives an expiry of 12:05:00.
     */
    private fun calculateExpirationDate(): Date {
        val now = Calendar.getInstance()
        val duration = configService.getCacheDuration()
        now.add(Calendar.SECOND, duration)
        return now.time
    }

    private suspend fun doFetchConsent(consentId: String, accessToken: String?): ConsentCacheInfo? {
        try {
            val consentForStorage: ConsentForStorage =
                consentClient.fetch(consentId, integratorId, accessToken)

            val expirationDate = calculateExpirationDate()

            // Only valid consent is persisted; an invalid result leaves the previous cache in
            // place and returns info with no expiry.
            return if (consentForStorage.hasValidConsent) {
                consentRepository.saveConsent(consentForStorage, expirationDate)
            } else {
                ConsentCacheInfo(
                    hasValidConsent = false,
                    isAuthenticated = false,
                    expirationDate = null
                )
            }
        } catch (e: Exception) {
            // Any fetch or save error is counted and turned into null, which fetchConsent treats
            // as a cue to fall back.
            metricsService.countError(ErrorMessage.NO_CONSENT_FETCHED_ERROR, e)
            return null
        }
    }

    private suspend fun fetchConsent(
        consentId: String,
        useCache: Boolean,
        accessToken: String?
    ): ConsentCacheInfo {
        return mutex.withLock {
            val cachedConsent = consentRepository.fetchConsentCacheInfo()

            // Refetches when forced, when nothing is cached, when the entry is expired, or when
            // the login state has changed since caching.
            if (!useCache || cachedConsent == null || cachedConsent.isExpired || shouldSkipCacheAfterLoginOrLogout(
                    accessToken,
                    cachedConsent
                )
            ) {
                // Fallback order: the fresh result, then the stale cached entry, then an unsaved
                // default with valid, unauthenticated consent.
                doFetchConsent(consentId, accessToken) ?: cachedConsent ?: ConsentCacheInfo(
                    hasValidConsent = true,
                    expirationDate = null,
                    isAuthenticated = false
                )
            } else {
                cachedConsent
            }
        }
    }

    private fun shouldSkipCacheAfterLoginOrLogout(
        accessToken: String?,
        cachedConsent: ConsentCacheInfo
    ): Boolean {
        // Example: token "abc" with a cached unauthenticated entry refetches, as does a null or
        // blank token with a cached authenticated entry; blank counts as logged out.
        val loggingInWithToken = !accessToken.isNullOrBlank() && !cachedConsent.isAuthenticated
        val loggingOutWithoutToken = accessToken.isNullOrBlank() && cachedConsent.isAuthenticated
        return loggingInWithToken || loggingOutWithoutToken
    }

    fun cacheMinimalConsent(): ConsentForStorage {
        val minimalConsent = ConsentForStorage.createMinimalConsent()
        // Expire the minimal cache as soon as possible
        val now = Calendar.getInstance()
        // Dating the entry one minute back makes isExpired true at once.
        now.add(Calendar.MINUTE, -1)
        consentRepository.saveConsent(minimalConsent, now.time)
        return minimalConsent
    }

    suspend fun getConsent(
        consentId: String,
        accessToken: String?
    ): ConsentCacheInfo {
        return fetchConsent(consentId, true, accessToken)
    }

    /**
     * Skips the cache even if fresh, but still falls back on a failed fetch.
     */
    suspend fun refreshConsent(
        consentId: String,
        accessToken: String?
    ): ConsentCacheInfo {
        return fetchConsent(consentId, false, accessToken)
    }
}
