// Stand-in for the Xandr (AppNexus) mobile SDK's start, which Maven Central does not serve: only
// the members the app calls. It contacts no server; it keeps the member id it was started with.
package com.appnexus.opensdk

import android.content.Context

object XandrAd {
    /** The member id of the last init, null before any. */
    @Volatile
    var memberId: Int? = null
        private set

    fun interface InitListener {
        fun onInitFinished(success: Boolean)
    }

    fun init(memberId: Int, context: Context, preCacheContent: Boolean, preCacheMraidSupports: Boolean, listener: InitListener?) {
        this.memberId = memberId
        listener?.onInitFinished(true)
    }
}
