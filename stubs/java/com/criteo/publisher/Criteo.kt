// Stand-in for the Criteo publisher SDK, which Maven Central does not serve: only the members the
// app calls. loadBid asks the bidder stand-in (BIDDER, on this machine through stubs/hosts) for a
// bid on the ad unit for the publisher it was started with, and hands the answer (null for none) to
// the listener on the main thread; enrichAdObjectWithBid puts a bid's keywords (crt_cpm, crt_size)
// on an Ad Manager request or a map of keywords. It prefetches no bids for the warm-up ad units.
package com.criteo.publisher

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.criteo.publisher.model.AdUnit
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

class Criteo private constructor(private val publisherId: String) {
    fun loadBid(adUnit: AdUnit, bidResponseListener: BidResponseListener) {
        Thread {
            // Any ad unit but a banner one throws ClassCastException on the background thread
            // here, while the SDK also bids for interstitial and native ad units.
            val bid = request(adUnit as BannerAdUnit)
            Handler(Looper.getMainLooper()).post { bidResponseListener.onResponse(bid) }
        }.start()
    }

    private fun request(adUnit: BannerAdUnit): Bid? = try {
        val size = "${adUnit.size.width}x${adUnit.size.height}"
        val slot = JSONObject().put("placementId", adUnit.adUnitId).put("sizes", JSONArray().put(size))
        val body = JSONObject().put("publisherId", publisherId).put("slots", JSONArray().put(slot))
        val connection = URL("https://$BIDDER/inapp/v2").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        if (connection.responseCode != 200) null else {
            val answer = JSONObject(connection.inputStream.bufferedReader().readText()).getJSONArray("slots").getJSONObject(0)
            Bid(answer.getString("cpm"), AdSize(answer.getInt("width"), answer.getInt("height")))
        }
    } catch (e: java.io.IOException) {
        null
    }

    /** Puts the bid's keywords on an Ad Manager request builder or a mutable map of keywords; nothing for no bid. */
    fun enrichAdObjectWithBid(adObject: Any, bid: Bid?) {
        val keywords = mapOf("crt_cpm" to (bid ?: return).cpm, "crt_size" to "${bid.size.width}x${bid.size.height}")
        @Suppress("UNCHECKED_CAST")
        when (adObject) {
            is AdManagerAdRequest.Builder -> keywords.forEach { (key, value) -> adObject.addCustomTargeting(key, value) }
            is MutableMap<*, *> -> (adObject as MutableMap<String, String>).putAll(keywords)
        }
    }

    class Builder(private val application: Application, private val criteoPublisherId: String) {
        fun adUnits(adUnits: List<AdUnit>): Builder = this

        fun init(): Criteo = Criteo(criteoPublisherId).also { instance = it }
    }

    companion object {
        const val BIDDER = "bidder.criteo.example"
        private var instance: Criteo? = null

        @JvmStatic
        fun getInstance(): Criteo = instance ?: throw IllegalStateException("Criteo is not initialised")
    }
}
