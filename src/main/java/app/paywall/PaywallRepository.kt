/*
 * Builds a ResolveRequest from the caller's content, zone and display choices plus the session's
 * token and user. It sends the request through one PaywallViewModel kept for the repository's life
 * and maps the answer to PaywallBundles. resolveDefaults returns a single answer, while
 * observeDefaults returns a flow of answers.
 */
package app.paywall

import android.app.Application
import android.content.Context
import app.auth.session.LoginSessionManager
import app.temptation.ContextActionHandler
import com.pellatix.temptationsdk.data.model.Appearance
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pritefen.paywall.PaywallViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Resolves the paywalls of one piece of content through the paywall SDK, for the logged-in user
 * when there is one, and hands them on as [PaywallBundle]s.
 */
class PaywallRepository(
    context: Context,
    private val loginSessionManager: LoginSessionManager,
    analyticsDelegate: AnalyticsDelegate,
    private val appearanceProvider: TemptationAppearanceProvider,
) {
    /**
     * Receives only the application context, never the caller's Activity.
     */
    private val paywalls = PaywallViewModel(
        context.applicationContext as Application,
        ContextActionHandler(context.applicationContext, loginSessionManager),
        analyticsDelegate,
    )

    /**
     * Calls ensureSession each time a request is built, so every request carries what the session
     * gives at that moment. userId comes from sub2.
     */
    private suspend fun request(
        contentId: String,
        zoneId: String,
        contentType: ContentType,
        appearance: Appearance,
        authState: String,
        templateType: PreferredTemplateType,
        tenantKey: String,
    ) = ResolveRequest(
        accessToken = loginSessionManager.ensureSession(),
        zoneId = zoneId,
        apiKey = tenantKey,
        userId = loginSessionManager.sub2,
        contentId = contentId,
        contentType = contentType,
        accessLevel = authState,
        appearance = appearance,
        preferredTemplateType = templateType,
    )

    /**
     * Default arguments are evaluated on each call, so appearance reflects dark mode at the time
     * of the call. A failed result is rethrown by getOrThrow.
     */
    suspend fun resolveDefaults(
        contentId: String,
        zoneId: String,
        contentType: ContentType,
        appearance: Appearance = appearanceProvider.appearance(),
        authState: String = "free",
        templateType: PreferredTemplateType = PreferredTemplateType.HTML,
        tenantKey: String = DEFAULT_TENANT_KEY,
    ): List<PaywallBundle> =
        paywalls.resolve(request(contentId, zoneId, contentType, appearance, authState, templateType, tenantKey))
            .getOrThrow().toBundles()

    /**
     * The request, and with it the session token, is built once when this method is called and
     * reused for every emission. A failed emission throws into the collector, which ends the flow.
     */
    suspend fun observeDefaults(contentId: String, zoneId: String, contentType: ContentType): Flow<List<PaywallBundle>> =
        paywalls.resolveAsFlow(
            request(contentId, zoneId, contentType, appearanceProvider.appearance(), "free",
                PreferredTemplateType.HTML, DEFAULT_TENANT_KEY)
        ).map { result -> result.getOrThrow().toBundles() }

    /**
     * Makes one bundle per paywall, each carrying the response's reducedContent. With no paywalls,
     * a single bundle with a null view and position still carries that flag. Example: two paywalls
     * give two bundles, and none gives one.
     */
    private fun ResolveResponse.toBundles(): List<PaywallBundle> =
        payWalls.map { PaywallBundle(it.view, it.position.name, reducedContent) }
            .ifEmpty { listOf(PaywallBundle(null, null, reducedContent)) }

    companion object {
        /**
         * The apiKey sent by both this repository and TemptationManager.
         */
        const val DEFAULT_TENANT_KEY = "DEFAULT_TENANT_KEY_PLACEHOLDER"
    }
}
