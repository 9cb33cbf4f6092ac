/*
 * A single callback that receives the native ad response the SDK has loaded.
 */
package app.banner.xandr

import com.appnexus.opensdk.NativeAdResponse

/** Shows a native ad that the Xandr SDK has loaded. */
interface NativeAdResponseListener {
    fun onNativeAdResponse(nativeAdResponse: NativeAdResponse)
}
