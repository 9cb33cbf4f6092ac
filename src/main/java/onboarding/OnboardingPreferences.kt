/*
 * Stores two onboarding values in a private SharedPreferences file: whether onboarding is complete
 * and a free-form progress string. The getters and setters share one lazily opened preferences
 * instance. Setters write with apply, so the change is visible to later reads at once while the
 * disk write happens in the background.
 */
package onboarding

import android.content.Context
import android.content.SharedPreferences

class OnboardingPreferences(private val context: Context) {

    private val preferences by lazy { openPreferences() }

    val isOnboardingComplete: Boolean
        get() {
            // Reads false when nothing has been stored yet.
            return preferences.getBoolean(KEY_ON_BOARDING_COMPLETE, false)
        }

    val onboardingProgress: String?
        get() {
            return preferences.getString(KEY_ON_BOARDING_PROGRESS, null)
        }

    fun setOnboardingComplete(complete: Boolean) {
        preferences
            .edit()
            .putBoolean(KEY_ON_BOARDING_COMPLETE, complete)
            .apply()
    }

    /**
     * Passing null removes the stored progress, so the getter returns null again.
     */
    fun setOnboardingProgress(value: String?) {
        preferences
            .edit()
            .putString(KEY_ON_BOARDING_PROGRESS, value)
            .apply()
    }

    private fun openPreferences(): SharedPreferences {
        return context.getSharedPreferences("ON_BOARDING_PREFERENCE", Context.MODE_PRIVATE)
    }

    companion object {
        private const val KEY_ON_BOARDING_COMPLETE = "KEY_ON_BOARDING_COMPLETE"

        private const val KEY_ON_BOARDING_PROGRESS = "KEY_ON_BOARDING_PROGRESS"
    }
}
