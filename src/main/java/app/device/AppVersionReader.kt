/*
 * Reads this app's own version name from the package manager, giving an empty string when none is
 * set.
 */
package app.device

import android.content.Context

object AppVersionReader {
    fun getVersionName(context: Context): String {
        return context.packageManager
            .getPackageInfo(context.packageName, 0)
            ?.versionName
            .orEmpty()
    }
}
