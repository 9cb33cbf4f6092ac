/*
 * Builds the Compose app-information screen and logs a screen-view analytics event each time its
 * view is created. It gathers the app label, version name and code, device maker and model,
 * Android release, account id, tracking id and consent id, then passes them to AppInfoView inside
 * a toolbar screen. The push token and installation id arrive asynchronously from Firebase. They
 * are kept in remembered state, so the screen redraws when they are filled in. The injected fields
 * must be set before onCreateView, because the composed content reads them.
 */
package com.pritefen.settings

import android.os.Build
import com.pritefen.BuildConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import app.analytics2.Analytics2
import app.auth.session.LoginSessionManager
import app.privacy.PrivacyGateManager
import app.settings.AppInfoView
import app.toolbar.BrandScreenWithToolbar
import brand.MaterialThemeCompose
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.pellatix.temptationsdk.Temptation
import androidx.navigation.Navigation
import javax.inject.Inject

class AppInfoFragment : InjectableAppInfoFragment() {

    @Inject
    lateinit var authenticationService: LoginSessionManager

    @Inject
    lateinit var temptation: Temptation

    /**
     * Sends a fixed set of page keys describing this settings screen, so every view creation
     * reports the same values.
     */
    private fun trackScreenInfo() {
        val map = hashMapOf(
            "page_type" to "settings",
            "page_screen_name" to "settings App Info",
            "page_navpath" to "|Instellingen|App Info|",
            "page_category" to "settings"
        )
        Analytics2.trackScreenInfo(map, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // This runs on every onCreateView, so a view recreated when returning from the back stack
        // logs another screen view.
        trackScreenInfo()
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    val appName =
                        requireContext().applicationInfo.loadLabel(requireContext().packageManager).toString()
                    val buildVersion =
                        "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
                    // Both values start as empty strings, so AppInfoView shows them blank until
                    // the Firebase callbacks below write into them.
                    val fcmToken = remember { mutableStateOf("") }
                    val firebaseInstallationID = remember { mutableStateOf("") }
                    // A null account id, for example when nobody is signed in, is shown as "N/A".
                    var accountId = authenticationService.sub2 ?: "N/A"
                    val deviceType = "${Build.MANUFACTURER} ${Build.MODEL}"
                    val deviceVersion = Build.VERSION.RELEASE
                    // This may be null; it is turned into an empty string when passed to
                    // AppInfoView.
                    val temptationUserId = temptation.getTemptationTrackingId()
                    val consent = PrivacyGateManager.getConsent()
                    val consentID =
                        consent?.consentId ?: "N/A"
                    // remember keeps one listener object across recompositions. Only a successful
                    // task writes the token, so a failed request leaves the field empty.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(remember {
                        OnCompleteListener<String> { task ->
                            if (task.isSuccessful) {
                                fcmToken.value = task.result
                            }
                        }
                    })
                    // On success the installation id replaces the empty placeholder; there is no
                    // failure listener, so a failure leaves it blank.
                    FirebaseInstallations.getInstance().id.addOnSuccessListener(remember {
                        OnSuccessListener<String> {
                            firebaseInstallationID.value = it
                        }
                    })
                    // The back lambda is remembered with the ComposeView as its key.
                    // Navigation.findNavController searches up the view hierarchy from that view
                    // to find its controller.
                    BrandScreenWithToolbar(
                        title = stringResource(R.string.title_settings_action_app_info),
                        // Navigates back from this compose view
                        onBackClick = remember(this) { { Navigation.findNavController(this).popBackStack() } }
                    ) {

                        // Reading .value here subscribes the content to both states, so an update
                        // from a callback triggers recomposition with the new token or id.
                        AppInfoView(
                            appName = appName,
                            appVersion = buildVersion,
                            pushToken = fcmToken.value,
                            firebaseInstanceId = firebaseInstallationID.value,
                            userId = accountId,
                            deviceName = deviceType,
                            androidVersion = deviceVersion,
                            temptationTrackingId = temptationUserId.orEmpty(),
                            consentId = consentID
                        )
                    }
                }
            }
        }
    }
}
