/*
 * Returns the host app's versionName from the package manager, or an empty string when it is null.
 */
package be.pellatix.advertising.userprofile.builder.util

import android.content.Context

internal object AppVersionProvider {
    fun version(context: Context): String {
        return context.packageManager
            .getPackageInfo(context.packageName, 0)
            ?.versionName
            .orEmpty()
    }
}
