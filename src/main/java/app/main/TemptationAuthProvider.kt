/*
 * Decides whether content may play and gets paywall views from a paywall repository. The check and
 * request paths both use resolveAuthItems, which turns content into a content type, an auth state
 * label, a zone id, a tenant key and a short id, then asks the repository for bundles. If any
 * bundle has reducedContent, the answer is NotAllowed. Only requestPlaybackAuthorisation pushes
 * paywall views into a state flow, which observers read through getStateFlow until reset clears
 * it. Live sport uses its own lookup with a fixed zone, appearance and content type.
 */
package app.main

import android.view.View
import app.auth.session.LoginSessionManager
import app.paywall.PaywallBundle
import app.paywall.PaywallRepository
import app.paywall.TemptationViewResult
import com.pellatix.temptationsdk.data.model.Appearance
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGameAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGLiveSportAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse

class TemptationAuthProvider(
    private val temptationPaywallResolver: PaywallRepository,
    private val authenticationService: LoginSessionManager,
    private val mapContentTypeToZoneId: ContentTypeZoneIdMapper = ContentTypeSlugs(),
) : MCDPGAuthProvider {

    /**
     * A null temptationView means no paywall view is currently published.
     */
    data class TemptationState(
        val temptationView: TemptationViewResult? = null
    )

    private val stateFlow = MutableStateFlow(TemptationState())
    fun getStateFlow(): StateFlow<TemptationState> = stateFlow

    /**
     * The mapping drops the auth state value, so every emission from the session manager becomes a
     * plain Unit change signal.
     */
    private val authChanges = authenticationService.getAuthStateFlow()
        .map { }

    /**
     * Clears only the published view. It does not affect any later authorisation result.
     */
    fun reset() {
        stateFlow.update { it.copy(temptationView = null) }
    }

    override fun getAuthChangesFlow(): Flow<Unit> = authChanges

    /**
     * Video is decided here without the repository. Free is allowed, Subscribed is never allowed
     * on this path, and Authenticated depends on whether the user is logged in. Live sport, game
     * and game publication content are always NotAllowed here.
     */
    override suspend fun checkPlaybackAuthorisation(
        content: MCDPGAuthContent,
    ): MCDPGAuthProviderResponse = when (content) {
        is MCDPGVideoAuthContent -> when (content) {
            is MCDPGVideoAuthContent.Free -> MCDPGAuthProviderResponse.Success.Allowed
            is MCDPGVideoAuthContent.Subscribed -> MCDPGAuthProviderResponse.Success.NotAllowed
            is MCDPGVideoAuthContent.Authenticated ->
                if (authenticationService.isLoggedIn()) {
                    MCDPGAuthProviderResponse.Success.Allowed
                } else {
                    MCDPGAuthProviderResponse.Success.NotAllowed
                }
        }

        is MCDPGAudioAuthContent -> try {
            // Radio content resolves to an empty list, so any() is false and the result is
            // Allowed. Podcasts and articles go to the repository, but no view is published.
            val items = resolveAuthItems(content)

            //If any item has reducedContent, consider content NotAllowed
            val shouldBlockContent = items.any { it.reducedContent }

            if (shouldBlockContent) {
                MCDPGAuthProviderResponse.Success.NotAllowed
            } else {
                MCDPGAuthProviderResponse.Success.Allowed
            }

        } catch (e: Exception) {
            // A repository exception is returned as a Failure instead of being thrown to the
            // caller.
            MCDPGAuthProviderResponse.Failure(e)
        }

        is MCDPGLiveSportAuthContent,
        is MCDPGGameAuthContent,
        is MCDPGGamePublicationAuthContent,
            -> MCDPGAuthProviderResponse.Success.NotAllowed
    }

    override suspend fun getLiveSportAuthView(content: MCDPGLiveSportAuthContent): View? {

        // Any failure in the lookup becomes null, so this method returns no view rather than a
        // Failure.
        val liveAuthItems = runCatching {
            temptationPaywallResolver.resolveDefaults(
                contentId = content.contentId,
                zoneId = "pune",
                contentType = ContentType.SPORTCENTER_LIVE,
                appearance = Appearance.DARK
            )
        }.getOrNull()

        // Returns the view of the first bundle that has one. Returns null when no bundle has a
        // view or the lookup failed.
        return liveAuthItems?.firstOrNull { it.payWallView != null }?.payWallView
    }

    override suspend fun requestPlaybackAuthorisation(
        content: MCDPGAuthContent,
    ): MCDPGAuthProviderResponse {
        // Unlike the check path, video, game publication, game and live sport content all go
        // through resolveAuthItems here. The last three resolve to an empty list and so come out
        // Allowed.
        val items = try {
            resolveAuthItems(content)
        } catch (e: Exception) {
            return MCDPGAuthProviderResponse.Failure(e)
        }

        // Publish each non-null paywall view as the current TemptationViewResult
        items.forEach { item ->
            item.payWallView?.let { view ->
                stateFlow.update { state ->
                    state.copy(
                        temptationView = TemptationViewResult(
                            paywallView = view,
                            paywallPosition = item.paywallPosition ?: "OVERLAY",
                            reducedContent = item.reducedContent
                        )
                    )
                }
            }
        }

        //If any item has reducedContent, consider content NotAllowed
        val shouldBlockContent = items.any { it.reducedContent }

        // Views are published before this decision, so a paywall view is shown even when the
        // result is Allowed. Each update replaces the previous one, so when several bundles carry
        // views, only the last remains in the state flow.
        return if (shouldBlockContent) {
            MCDPGAuthProviderResponse.Success.NotAllowed
        } else {
            MCDPGAuthProviderResponse.Success.Allowed
        }
    }


    /**
     * Content that is not video gets the auth state "free". The tenant key is picked by zone id,
     * and any zone other than the two named ones uses the default key.
     */
    private suspend fun resolveAuthItems(content: MCDPGAuthContent): List<PaywallBundle> {
        val contentType = when (content) {
            is MCDPGGamePublicationAuthContent -> ContentType.GAME_PUBLICATION
            is MCDPGAudioAuthContent.Podcast -> ContentType.PODCAST_EPISODE
            is MCDPGAudioAuthContent.Article -> ContentType.ARTICLE
            is MCDPGVideoAuthContent -> ContentType.VIDEO
            is MCDPGAudioAuthContent.Radio,
            is MCDPGGameAuthContent,
            is MCDPGLiveSportAuthContent,
                -> return emptyList()
        }

        // Determine authentication state
        val authState = when (content) {
            is MCDPGVideoAuthContent.Free -> "free"
            is MCDPGVideoAuthContent.Authenticated -> "authenticated"
            is MCDPGVideoAuthContent.Subscribed -> "subscribed"
            else ->  "free"
        }

        // Get zone ID for this content type
        val zoneId = mapContentTypeToZoneId.getZoneId(contentType)

        // Skip if disabled or empty
        if (zoneId == "disabled" || zoneId.isEmpty()) {
            // A zone that is disabled or blank yields no bundles, which callers treat as Allowed.
            return emptyList()
        }

        // Pick the tenant key for the zone
        val tenantKey = when (zoneId) {
            "poeldijk" -> "POELDIJK_TENANT_KEY_PLACEHOLDER"
            "seoul" -> "SEOUL_TENANT_KEY_PLACEHOLDER"
            else -> "DEFAULT_TENANT_KEY_PLACEHOLDER"
        }

        // Extract short ID from content URN
        val contentId = if (content.contentId.startsWith("urn:")) {
            // Keeps the second '~'-separated part of a URN. For example, "urn:x~abc~y" gives
            // "abc". A URN with no '~' gives an empty id, which is still sent to the repository.
            content.contentId.split('~').getOrNull(1) ?: ""
        } else {
            content.contentId
        }

        // Always asks for HTML templates and passes through the derived zone id, auth state and
        // tenant key.
        return temptationPaywallResolver.resolveDefaults(
            contentId = contentId,
            zoneId = zoneId,
            contentType = contentType,
            authState = authState,
            templateType = PreferredTemplateType.HTML,
            tenantKey = tenantKey
        )
    }

}
