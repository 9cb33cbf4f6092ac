/*
 * Turns actions from the temptation SDK into app behaviour through the given Context: login,
 * subscription, URL opening, in-app privacy and terms screens, logout and dismissal. handle is the
 * only entry point; it switches on the action type and calls one private helper, and any other
 * type does nothing. Login, logout and dismiss send TemptationManager's dismiss broadcast. The
 * navigation helpers do nothing unless context is an Application whose activity() result is
 * non-null.
 */
package app.temptation

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import app.auth.session.LoginSessionManager
import app.auth.session.StartupTasks
import app.paywall.TemptationManager
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.R
import com.pritefen.extension.openUrl
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import links.UrlHandler
import nl.garnolin.mcdpg.amalia.util.platform.ext.activity

class ContextActionHandler(private var context: Context, private val authenticationService: LoginSessionManager) : ActionHandler {

    /**
     * Built once from the constructor context; only logout uses it.
     */
    private val sessionHelper = StartupTasks(context)

    /**
     * Listeners for TemptationManager.dismissBroadcast get this broadcast before login and logout,
     * and also for the dismiss action.
     */
    private fun sendDismissBroadcast(){
        context.sendBroadcast(TemptationManager.dismissBroadcast)
    }

    private fun showLinkSubscriptionDialog(){
        (context as? Application)?.activity()?.findNavController(R.id.nav_host_fragment)?.navigate(R.id.action_from_article_to_link_to_subscription)
    }

    /**
     * Sends the URL back into MainActivity as intent data, with FLAG_ACTIVITY_NEW_TASK because
     * context may not be an Activity; a null url does nothing.
     */
    private fun navigateToUrl(action: Action){
        action.url?.let { url ->
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse(url)
            })
        }
    }

    private fun openExternalUrl(action: Action){
        action.url?.let { url ->
            action.info?.get("external").takeIf { it == "true" }?.let {
                val intent = Intent()
                intent.apply {
                    this.action = Intent.ACTION_VIEW
                    data = Uri.parse(url)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                }
                context.startActivity(intent)
            } ?: run {
                UrlHandler.handleUrl(url, args = null, context = context)
            }
        }
    }

    private fun startSubscription(action: Action, id: String){
        // Login is started only when the user is signed out, and the URL step below still runs in
        // the same call either way.
        if (!authenticationService.isLoggedIn()) {
            LoginSessionManager.startLogin(context, loginDrivers = action.toLoginDrivers(id))
        }

        // Null or malformed URLs fail URLUtil.isValidUrl and are skipped.
        action.url?.takeIf { URLUtil.isValidUrl(it) }?.let {  url ->
            context.openUrl(url)
        }
    }

    private fun logout(){
        sendDismissBroadcast()
        // If context is not a MainApplication, null is passed to launchOnActivity.
        sessionHelper.launchOnActivity(context as? MainApplication)
    }

    private fun login(action: Action, id: String){
        sendDismissBroadcast()
        // Unlike startSubscription, this starts login even when the user is already signed in.
        LoginSessionManager.startLogin(context, loginDrivers = action.toLoginDrivers(id))
    }

    private fun showPrivacyConsent(){
        ContextCompat.startActivity(context, PrivacyConsentTCF2Activity.newIntent(context), Bundle.EMPTY)
    }

    private fun showTermsOfUse(){
        (context as? Application)?.activity()?.findNavController(R.id.nav_host_fragment)?.navigate(R.id.action_from_article_to_terms_of_use)
    }

    override fun handle(action: Action, templateId: String) {
        when (action.type) {
            // Both login and register pass templateId into LoginDrivers as the campaign.
            ActionType.login,
            ActionType.register -> login(action, templateId)
            ActionType.startSubscription -> startSubscription(action, templateId)
            ActionType.linkSubscription -> showLinkSubscriptionDialog()
            ActionType.inAppPrivacy -> showPrivacyConsent()
            ActionType.inAppTermsOfUse -> showTermsOfUse()
            ActionType.openURL -> openExternalUrl(action)
            ActionType.navigate -> navigateToUrl(action)
            ActionType.logout -> logout()
            ActionType.dismiss -> sendDismissBroadcast()
            else -> Unit
        }
    }
}
