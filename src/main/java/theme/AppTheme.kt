/*
 * getInstance builds a new AppTheme on each call, reading the saved night mode at that moment.
 */
package theme

import android.content.Context
import app.theme.NightMode

/** The theme the user chose, as the screens read it: the saved night mode. */
class AppTheme private constructor(val nightMode: NightMode) {
    companion object {
        fun getInstance(context: Context) = AppTheme(NightMode.getSavedNightMode(context))
    }
}
