// Stand-in for Google Mobile Ads' ad listener and load error (play-services-ads, which Maven Central
// does not serve): only the members the app calls.
package com.google.android.gms.ads

/** What an ad view reports to the app; each callback does nothing unless overridden. */
abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}

/** Why an ad did not load: one of the [AdRequest] error codes. */
class LoadAdError(val code: Int, val message: String)

object AdRequest {
    const val ERROR_CODE_INVALID_REQUEST = 1
    const val ERROR_CODE_NETWORK_ERROR = 2
    const val ERROR_CODE_NO_FILL = 3
}
