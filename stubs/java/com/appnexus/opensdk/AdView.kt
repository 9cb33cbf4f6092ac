// Stand-in for the Xandr (AppNexus) mobile SDK's ad views, which Maven Central does not serve: only
// the members the app calls. loadAd asks the ad server stand-in (AD_SERVER, on this machine through
// stubs/hosts) for the placement's ad, with the view's keywords and the SDKSettings' user ids,
// do-not-track and DSA settings, and hands the answer to the AdListener on the main thread.
package com.appnexus.opensdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

abstract class AdView(context: Context) : FrameLayout(context) {
    var adListener: AdListener? = null
    var adResponseInfo: ANAdResponseInfo = ANAdResponseInfo()
        protected set
    var creativeWidth: Int = 0
        protected set
    var creativeHeight: Int = 0
        protected set
    private var memberId = 0
    private var inventoryCode = 0
    private val keywords = mutableListOf<Pair<String, String>>()
    private var sizes: List<AdSize> = emptyList()
    private var allowBanner = true
    private var allowNative = false
    private var allowVideo = false

    fun setInventoryCodeAndMemberID(inventoryCode: Int, memberId: Int) {
        this.inventoryCode = inventoryCode
        this.memberId = memberId
    }

    fun addCustomKeywords(key: String, value: String) {
        keywords += key to value
    }

    fun setAdSizes(sizes: List<AdSize>) {
        this.sizes = sizes
    }

    fun setAllowBannerDemand(allow: Boolean) { allowBanner = allow }
    fun setAllowNativeDemand(allow: Boolean) { allowNative = allow }
    fun setAllowVideoDemand(allow: Boolean) { allowVideo = allow }
    /**
     * Ignored here, and nothing in this stub handles clicks, while the SDK uses the action to open
     * a clicked ad in its own browser or the device browser, or to hand back the URL.
     */
    fun setClickThroughAction(action: ANClickThroughAction) {}
    /**
     * Ignored here, so a banner changes only when loadAd is called again, while the SDK's banner
     * view reloads itself at this interval.
     */
    fun setAutoRefreshInterval(interval: Int) {}
    fun setRendererId(id: Int) {}
    fun activityOnPause() {}
    fun activityOnResume() {}
    fun exitFullscreenVideo() {}
    /**
     * Only drops the listener, so an answer still in flight reaches nobody; the SDK's destroy also
     * releases the view's ad content.
     */
    fun destroy() { adListener = null }

    /** Requests the ad on a background thread; false when no listener would hear the answer. */
    fun loadAd(): Boolean {
        if (adListener == null) return false
        Thread { deliver(request()) }.start()
        return true
    }

    private fun request(): Pair<Int, JSONObject?> = try {
        val body = JSONObject()
            .put("member_id", memberId).put("inventory_code", inventoryCode)
            .put("sizes", JSONArray(sizes.map { "${it.width}x${it.height}" }))
            .put("keywords", JSONObject().apply { keywords.forEach { (k, v) -> accumulate(k, v) } })
            .put("allow", JSONArray(listOfNotNull("banner".takeIf { allowBanner }, "native".takeIf { allowNative }, "video".takeIf { allowVideo })))
            .put("user", JSONObject().put("external_uid", SDKSettings.publisherUserId).put("dnt", SDKSettings.doNotTrack))
            .put("eids", JSONArray(SDKSettings.userIds.map { JSONObject().put("source", it.source).put("id", it.userId) }))
            .put("dsa", JSONObject().put("dsarequired", ANDSASettings.required).put("pubrender", ANDSASettings.pubRender)
                .put("datatopub", ANDSASettings.dataToPub)
                .put("transparency", JSONArray(ANDSASettings.transparencyList.map { JSONObject().put("domain", it.domain).put("dsaparams", JSONArray(it.dsaParams)) })))
        val connection = URL("https://$AD_SERVER/ut/v3").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val code = connection.responseCode
        code to if (code == 200) JSONObject(connection.inputStream.bufferedReader().readText()) else null
    } catch (e: java.io.IOException) {
        -1 to null
    }

    private fun deliver(answer: Pair<Int, JSONObject?>) = Handler(Looper.getMainLooper()).post {
        val listener = adListener ?: return@post
        val (code, ad) = answer
        when {
            code == 204 -> listener.onAdRequestFailed(this, ResultCode(ResultCode.UNABLE_TO_FILL))
            code == 400 -> listener.onAdRequestFailed(this, ResultCode(ResultCode.INVALID_REQUEST))
            ad == null -> listener.onAdRequestFailed(this, ResultCode(ResultCode.NETWORK_ERROR))
            ad.has("native") -> listener.onAdLoaded(StandInNativeAdResponse(ad))
            else -> {
                adResponseInfo = ANAdResponseInfo(ad.optString("creative_id"), ad.optString("auction_id"))
                creativeWidth = ad.optInt("width")
                creativeHeight = ad.optInt("height")
                listener.onAdLoaded(this)
            }
        }
    }

    companion object {
        const val AD_SERVER = "ads.xandr.example"
    }
}

class BannerAdView(context: Context) : AdView(context)

/** A native ad of the ad server stand-in's answer. */
private class StandInNativeAdResponse(ad: JSONObject) : NativeAdResponse {
    private val native = ad.getJSONObject("native")
    override val title: String = native.optString("title")
    override val description: String = native.optString("description")
    override val additionalDescription: String = native.optString("additionalDescription")
    override val imageUrl: String? = native.optString("imageUrl").ifEmpty { null }
    override val iconUrl: String? = native.optString("iconUrl").ifEmpty { null }
    override val callToAction: String = native.optString("callToAction")
    override val sponsoredBy: String? = native.optString("sponsoredBy").ifEmpty { null }
    override val vastXml: String = native.optString("vastXml")
    override val privacyLink: String? = native.optString("privacyLink").ifEmpty { null }
    override val nativeElements: HashMap<String, Any?> =
        hashMapOf("ELEMENT" to native.optJSONObject("element"))
    override val networkIdentifier = NativeAdResponse.Network.APPNEXUS
    override val adResponseInfo = ANAdResponseInfo(ad.optString("creative_id"), ad.optString("auction_id"))
}

/** What the ad views report to the app. */
interface AdListener {
    fun onAdLoaded(adView: AdView)
    fun onAdLoaded(nativeAdResponse: NativeAdResponse)
    fun onAdRequestFailed(adView: AdView, resultCode: ResultCode)
    fun onAdExpanded(adView: AdView)
    fun onAdCollapsed(adView: AdView)
    fun onAdClicked(adView: AdView)
    fun onAdClicked(adView: AdView, clickUrl: String)
    fun onLazyAdLoaded(adView: AdView)
    fun onAdImpression(adView: AdView)
}

class ResultCode(val code: Int) {
    companion object {
        const val INTERNAL_ERROR = 1
        const val INVALID_REQUEST = 2
        const val UNABLE_TO_FILL = 3
        const val NETWORK_ERROR = 4
    }
}

data class AdSize(val width: Int, val height: Int)

enum class ANClickThroughAction { OPEN_SDK_BROWSER, OPEN_DEVICE_BROWSER, RETURN_URL }
