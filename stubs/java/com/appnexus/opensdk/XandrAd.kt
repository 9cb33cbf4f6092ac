// Stand-in for the Xandr (AppNexus) mobile SDK's start, which Maven Central does not serve: only
// the members the app calls. It contacts no server and reports the start done (the ad views send
// their own member id with each request).
package com.appnexus.opensdk

import android.content.Context

object XandrAd {
    fun interface InitListener {
        fun onInitFinished(success: Boolean)
    }

    fun init(memberId: Int, context: Context, preCacheContent: Boolean, preCacheMraidSupports: Boolean, listener: InitListener?) {
        listener?.onInitFinished(true)
    }
}
