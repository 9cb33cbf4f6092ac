/*
 * Posts SDK initialisation to the main looper, so construction returns at once and onInitialised
 * receives the success flag later.
 */
package app.banner.xandr

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.appnexus.opensdk.XandrAd

internal class XandrInitializer(
    appId: Int,
    context: Context,
    onInitialised: (success: Boolean) -> Unit,
) {

    init {
        Handler(Looper.getMainLooper()).post {
            XandrAd.init(appId, context, true, false) { success: Boolean ->
                onInitialised(success)
            }
        }
    }
}
