/*
 * Decides whether a connecting media browser may use the library. It checks the caller's uid
 * first, then checks the claimed package name against a fixed allowlist.
 */
package nl.garnolin.mcdpg.amalia.player.core.packagevalidator

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/**
 * Decides whether a client that connects to the media library (Android Auto, Automotive, Wear,
 * Assistant, the system UI, or this app itself) may browse it.
 *
 * A caller is known when it is this app or the system, or when it is one of the known media
 * browser packages and the package really runs under the uid it connected with.
 */
public class MediaBrowserPackageValidator(private val context: Context) {

    public fun isKnownCaller(packageName: String, uid: Int): Boolean {
        // A matching uid is enough here; the package name is not looked at.
        if (uid == Process.myUid() || uid == Process.SYSTEM_UID) return true
        if (packageName !in KNOWN_PACKAGES) return false
        val packageUid = try {
            context.packageManager.getPackageUid(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        // The claimed name must belong to the connecting uid. For example, a listed package
        // installed under uid 10123 but reported with uid 10200 is refused.
        return packageUid == uid
    }

    private companion object {
        val KNOWN_PACKAGES = setOf(
            "com.google.android.projection.gearhead",
            "com.google.android.carassistant",
            "com.google.android.wearable.app",
            "com.google.android.googlequicksearchbox",
            "com.android.systemui",
        )
    }
}
