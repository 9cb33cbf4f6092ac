/*
 * Shows the onboarding step that asks for notification permission, then hands control back to the
 * onboarding navigator. Pressing allow continues at once when the permission is already granted or
 * the device is below Android 13. Otherwise it requests POST_NOTIFICATIONS through the registered
 * launcher, whose callback continues whether or not the user agreed. Every path ends in
 * openPushNotificationScreen, which reports PUSH_NOTIFICATION_SCREEN and finishes the activity.
 * Back presses are ignored.
 */
package com.pritefen.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.analytics2.Analytics2
import app.injection.ActivityInjector
import javax.inject.Inject
import popup.PopupPreferences

class OnBoardingPushNotificationActivity : OnboardingPushBaseActivity() {

    @Inject
    lateinit var explanationPopupUseCase: PopupPreferences

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityInjector.StartupReadinessGateHolder.attach(this)
        setContentView(R.layout.activity_on_boarding_push_notification)
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootLayout)) { v, insets ->
                val ime = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                // The system bar top inset is applied to a spacer view instead of top padding. Left,
                // right and bottom insets become padding, and the existing top padding is kept.
                if (ime.top > 0) {
                    // With a zero top inset nothing is adjusted, so the spacer and padding stay as
                    // laid out; the insets are consumed either way.
                    val statusBarView = v.findViewById<View>(R.id.statusBarInset)
                    statusBarView.visibility = View.VISIBLE
                    statusBarView.layoutParams = statusBarView.layoutParams.apply {
                        height = ime.top
                    }
                    v.setPadding(ime.left, v.paddingTop, ime.right, ime.bottom)
                }
                WindowInsetsCompat.CONSUMED
            }
        }
        // Registered in onCreate, since result launchers must be registered before the activity
        // starts; the granted flag is ignored, so denial and grant both continue onboarding.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                openPushNotificationScreen()
            }

        explanationPopupUseCase.dismissNewSearchPopup()

        val allowButton = findViewById<AppCompatButton>(R.id.allowButton)
        allowButton.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Already granted: no dialog is shown and onboarding continues at once.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    openPushNotificationScreen()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                // Below Android 13, notifications need no runtime permission, so the button simply
                // continues.
                openPushNotificationScreen()
            }
        }
        // Recorded on each onCreate, including recreation.
        Analytics2.trackPage(
            hashMapOf(
                "page_type" to "onboarding",
                "page_screen_name" to "push notifications",
                "page_navpath" to("|PushNotifications|")
            ), applicationContext
        )
    }

    override fun onBackPressed() {
        // Intentionally block back press
    }

    /**
     * All allow paths meet here; finish() after navigate removes this screen from the back stack.
     */
    private fun openPushNotificationScreen() {
        OnboardingNavigator.navigate(
            this@OnBoardingPushNotificationActivity.applicationContext,
            OnboardingNavigator.OnboardingScreen.PUSH_NOTIFICATION_SCREEN
        )
        finish()
    }

    companion object {
        /**
         * NEW_TASK allows starting from a non-activity context, as Android requires outside an
         * activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, OnBoardingPushNotificationActivity::class.java)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
