/*
 * Wraps the Ad Manager view constructor and makes a new view on each call; the companion holds one
 * shared factory.
 */
package app.ads.banner3

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdView

/** Makes the Ad Manager SDK's banner view of a slot. */
class AdManagerAdViewFactory {
    fun create(context: Context): AdManagerAdView = AdManagerAdView(context)

    companion object {
        val instance = AdManagerAdViewFactory()
    }
}
