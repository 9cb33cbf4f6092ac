/*
 * Configures the user profile SDK and keeps its consent and external user ids in step with the
 * app. init builds the config handler with options taken from remote config and starts a
 * main-scope collector that resends the ids on each auth state change. The other methods reach the
 * SDK through InitConfigHandler.INSTANCE.
 */
package app.userprofile

import android.content.Context
import app.privacy.PrivacyGateManager
import app.remoteconfig.RemoteConfigStore
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.InitialisationOption
import be.pellatix.advertising.userprofile.config.Platform
import com.pritefen.extension.getAppComponent
import com.pritefen.extension.isProduction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object UserProfileManager : UserIdsProvider {

    /**
     * Computed once, when the object is first loaded; each flag that reads true adds its option,
     * so none, one or both options are passed.
     */
    private val initOptions = buildList {
        if (RemoteConfigStore.getBoolean("FEATURE_USERPROFILE_INIT_OPTION_CLEAR_CACHE", "disabled")) add(
            InitialisationOption.CLEAR_CACHE)
        if (RemoteConfigStore.getBoolean("FEATURE_USERPROFILE_INIT_OPTION_SHIPPED", "disabled")) add(
            InitialisationOption.SHIPPED)
    }

    fun init(context: Context) {
        InitConfigHandler(
            context = context,
            platform = Platform("pzc"),
            environment = if ("production".isProduction()) Environment.PRODUCTION else Environment.ACCEPTANCE,
            initialisationOptions = initOptions
        ).also {
            // Refresh the external user ids whenever the authentication state changes
            MainScope().launch {
                // With no app component or no auth flow, the elvis leaves the coroutine; otherwise
                // collect suspends for as long as the flow keeps emitting.
                context.getAppComponent()?.getAuthStateFlow()?.collect {
                    updateExternalIds(context)
                } ?: return@launch
            }
        }
    }

    fun applyConsent() {
        // With no consent nothing is set, and the SDK keeps whatever provider it already has.
        PrivacyGateManager.getConsent()?.let { consentProvider ->
            InitConfigHandler.INSTANCE.userProfileSDK.consentManager.setProvider(consentProvider)
        }
    }

    fun updateExternalIds(context: Context) {
        // pw_id is always sent, as an empty string when there is no consent; gigya_id is added
        // only when sub2 is non-null.
        mutableMapOf<String, String>(
            "pw_id" to (PrivacyGateManager.getConsent()?.consentId ?: "")
        ).also { userExternalIds ->
            context.getAppComponent()?.sub2?.let {
                userExternalIds["gigya_id"] = it
            }
        }.also {
            InitConfigHandler.INSTANCE.userProfileSDK.idManager.setExternalUserIds(externalUserIds = it, context = context)
        }
    }

    /**
     * Returns the SDK id manager's map as it is.
     */
    override fun getUserIds(): Map<*, *> {
        return InitConfigHandler.INSTANCE.userProfileSDK.idManager.getUserIds()
    }
}
