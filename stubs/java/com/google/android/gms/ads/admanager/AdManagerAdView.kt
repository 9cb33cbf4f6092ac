// Stand-in for Google Ad Manager's banner view (play-services-ads, which Maven Central does not
// serve): only the members the app calls. loadAd asks the Ad Manager stand-in (AD_SERVER, on this
// machine through stubs/hosts) for the ad unit's banner and shows the creative's text; the answer
// reaches the AdListener on the main thread.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    /** The size of the loaded creative, null before an ad loads. */
    var adSize: AdSize? = null
        private set
    private var sizes: List<AdSize> = emptyList()

    fun setAdSizes(vararg adSizes: AdSize) {
        sizes = adSizes.toList()
    }

    /** Requests the ad on a background thread. */
    fun loadAd(request: AdManagerAdRequest) {
        // An unset ad unit id goes out empty here, while the SDK's loadAd throws
        // IllegalStateException when the ad unit id or ad sizes were not set first.
        val url = Uri.parse("https://$AD_SERVER/gampad/ads").buildUpon()
            .appendQueryParameter("iu", adUnitId.orEmpty())
            .appendQueryParameter("sz", sizes.joinToString("|"))
            .appendQueryParameter("cust_params", request.customTargeting.entries.joinToString("&") { "${it.key}=${it.value.joinToString(",")}" })
            .build().toString()
        Thread { deliver(fetch(url)) }.start()
    }

    /**
     * Only drops the listener, so an answer still in flight reaches nobody; the SDK's destroy also
     * releases the view's ad content.
     */
    fun destroy() {
        adListener = null
    }

    private fun fetch(url: String): Pair<Int, JSONObject?> = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        val code = connection.responseCode
        code to if (code == 200) JSONObject(connection.inputStream.bufferedReader().readText()) else null
    } catch (e: java.io.IOException) {
        -1 to null
    }

    private fun deliver(answer: Pair<Int, JSONObject?>) = Handler(Looper.getMainLooper()).post {
        val listener = adListener ?: return@post
        val (code, ad) = answer
        when {
            code == 204 -> listener.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."))
            code == 400 -> listener.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request."))
            ad == null -> listener.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error."))
            else -> {
                removeAllViews()
                adSize = AdSize(ad.optInt("width"), ad.optInt("height"))
                addView(TextView(context).apply { text = ad.optString("text") })
                listener.onAdLoaded()
                listener.onAdImpression()
            }
        }
    }

    companion object {
        const val AD_SERVER = "pubads.admanager.example"
    }
}
