// Stand-in for Google Mobile Ads' ad size (play-services-ads, which Maven Central does not serve):
// only the members the app calls.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    override fun toString() = "${width}x$height"
}
