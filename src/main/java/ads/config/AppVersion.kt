/*
 * Looks up the app's installed version name, falling back to an empty string.
 */
package ads.config

import android.content.Context

object AppVersion {
    fun getVersionName(context: Context): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo?.versionName ?: ""
    }
}
