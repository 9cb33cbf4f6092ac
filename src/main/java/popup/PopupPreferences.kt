package popup

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Reads and writes popup state through the preferences store returned by PreferenceManager.getDefaultSharedPreferences.
 */
class PopupPreferences(private val context: Context) {
	fun shouldShowNewSearchPopup(): Boolean {
		// Defaults to true, so the popup shows until it is dismissed once.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("popup_new_search", true)
	}

	fun dismissNewSearchPopup() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("popup_new_search", false).apply()
	}
}
