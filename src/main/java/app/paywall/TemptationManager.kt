/*
 * Builds and sends one paywall resolve request for each collection, taking the token and user from
 * the session and the zone from the content type.
 */
package app.paywall

import android.app.Application
import android.content.Intent
import app.auth.session.LoginSessionManager
import app.main.ContentTypeSlugs
import app.temptation.ContextActionHandler
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pritefen.paywall.PaywallViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Resolves the paywall of a section or screen of the main screen (zone by content type, the
 * content id as key) for the current user.
 */
class TemptationManager(
    private val loginSessionManager: LoginSessionManager,
    private val analyticsDelegate: AnalyticsDelegate,
    private val appearanceProvider: TemptationAppearanceProvider,
) {

    /**
     * The flow is cold: nothing runs until it is collected. Each collection creates a fresh
     * PaywallViewModel and request, then emits the Result of resolve once.
     */
    fun resolveTemptation(
        application: Application,
        contentType: ContentType,
        contentId: String,
    ): Flow<Result<ResolveResponse?>> = flow {
        val paywalls = PaywallViewModel(
            application,
            ContextActionHandler(application, loginSessionManager),
            analyticsDelegate,
        )
        // accessLevel and preferredTemplateType are not set here, so ResolveRequest's own defaults
        // apply, whereas PaywallRepository sends "free" and HTML.
        val request = ResolveRequest(
            accessToken = loginSessionManager.ensureSession(),
            zoneId = ContentTypeSlugs().getZoneId(contentType),
            apiKey = PaywallRepository.DEFAULT_TENANT_KEY,
            userId = loginSessionManager.sub2,
            contentId = contentId,
            contentType = contentType,
            appearance = appearanceProvider.appearance(),
        )
        emit(paywalls.resolve(request))
    }

    /**
     * Exposed as a getter, so each access returns a new Intent, and extras added to one never
     * reach the next.
     */
    companion object {
        /** Closes the paywall on screen (ToasterContainer listens for it). */
        val dismissBroadcast: Intent get() = Intent("dismissTemptationView")
    }
}
