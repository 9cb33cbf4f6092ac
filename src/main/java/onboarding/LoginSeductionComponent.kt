/*
 * Member injection entry point: calling inject fills the activity's injected fields.
 */
package onboarding

import com.pritefen.onboarding.LoginSeductionActivity

/**
 * Injects the login seduction activity (its Hilt base asks the activity component for this).
 */
interface LoginSeductionComponent {
    fun inject(activity: LoginSeductionActivity)
}
