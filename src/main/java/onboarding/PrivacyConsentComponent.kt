/*
 * Member injection entry point: calling inject fills the injected fields of the consent activity.
 */
package onboarding

import com.pritefen.onboarding.PrivacyConsentTCF2Activity

/**
 * Injects the privacy consent activity (its Hilt base asks the activity component for this).
 */
interface PrivacyConsentComponent {
    fun inject(activity: PrivacyConsentTCF2Activity)
}
