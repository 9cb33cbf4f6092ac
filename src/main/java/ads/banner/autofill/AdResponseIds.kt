package ads.banner.autofill

import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel

/**
 * Reads identifiers from the response of a native ad.
 */
object AdResponseIds {
    /** The unique auction ID of the ad. Empty string when not returned. */
    fun getAuctionId(nativeAdResponseModel: NativeAdResponseModel): String =
        nativeAdResponseModel.nativeAdResponse?.adResponseInfo?.auctionId ?: ""

    /** The unique creative ID of the ad. Empty string when not returned. */
    fun getCreativeId(nativeAdResponseModel: NativeAdResponseModel): String =
        nativeAdResponseModel.nativeAdResponse?.adResponseInfo?.creativeId ?: ""
}
