/*
 * Member injection entry point: calling inject fills the injected fields of the onboarding
 * activity.
 */
package onboarding

import com.pritefen.onboarding.OnBoardingPushNotificationActivity

/**
 * Injects the onboarding push notification activity (its Hilt base asks the activity component
 * for this).
 */
interface OnboardingPushNotificationComponent {
    fun inject(activity: OnBoardingPushNotificationActivity)
}
