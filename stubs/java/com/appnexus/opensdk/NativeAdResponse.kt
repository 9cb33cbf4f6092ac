// Stand-in for the Xandr (AppNexus) mobile SDK's native ad response types, which Maven Central does
// not serve: only the members the app calls. AdView makes a response from the ad server stand-in's
// answer.
package com.appnexus.opensdk

/** A native ad as the SDK hands it to the app. */
interface NativeAdResponse {
    val title: String
    val description: String
    val additionalDescription: String
    val imageUrl: String?
    val iconUrl: String?
    val callToAction: String
    val sponsoredBy: String?
    val vastXml: String
    val privacyLink: String?

    /** Raw native elements of the response, e.g. "ELEMENT" holding the creative's JSON object. */
    val nativeElements: HashMap<String, Any?>
    val networkIdentifier: Network
    val adResponseInfo: ANAdResponseInfo

    enum class Network { APPNEXUS }
}

/** Auction data that comes with a response. */
open class ANAdResponseInfo(
    val creativeId: String? = null,
    val auctionId: String? = null,
    val dsaResponseInfo: ANDSAResponseInfo? = null,
)

/** Digital Services Act data of a response. */
class ANDSAResponseInfo(
    val adRender: Int,
    val transparencyList: List<ANDSATransparencyInfo> = emptyList(),
)

/** One DSA transparency entry: the domain and its parameters. */
class ANDSATransparencyInfo(
    val domain: String,
    val dsaParams: ArrayList<Int> = ArrayList(),
)
