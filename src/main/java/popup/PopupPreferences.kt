package popup

import android.content.Context

/**
 * Reads and writes popup state through the preferences store returned by X3.b_2.a.
 */
class PopupPreferences(private val context: Context) {
	fun shouldShowNewSearchPopup(): Boolean {
		// Defaults to true, so the popup shows until it is dismissed once.
		return X3.b_2.a(context).getBoolean("popup_new_search", true)
	}

	fun dismissNewSearchPopup() {
		X3.b_2.a(context).edit().putBoolean("popup_new_search", false).apply()
	}
}
