// Stand-in for the Xandr (AppNexus) mobile SDK's settings and tracking registration, which Maven
// Central does not serve: only the members the app calls. The ad requests (AdView) send the user
// ids, the publisher's user id, do-not-track and the DSA settings; the test mode, the AAID switch (the
// requests carry no device id) and the video player's settings (no player here) are taken and
// dropped. Registered views get no tracking calls (no ad server reports impressions here).
package com.appnexus.opensdk

import android.view.View

class ANUserId(val source: String, val userId: String?)

object SDKSettings {
    internal var userIds: List<ANUserId> = emptyList()
        private set
    internal var publisherUserId: String? = null
        private set
    internal var doNotTrack = false
        private set

    @JvmStatic fun setUserIds(ids: List<ANUserId>) { userIds = ids }
    @JvmStatic fun setPublisherUserId(id: String?) { publisherUserId = id }
    @JvmStatic fun disableAAIDUsage(disable: Boolean) {}
    @JvmStatic fun enableTestMode(enable: Boolean) {}
    @JvmStatic fun setDoNotTrack(enable: Boolean) { doNotTrack = enable }
}

object ANDSASettings {
    internal var required = 0
        private set
    internal var pubRender = 0
        private set
    internal var dataToPub = 0
        private set
    internal var transparencyList: ArrayList<ANDSATransparencyInfo> = ArrayList()
        private set

    @JvmStatic fun setDSARequired(value: Int) { required = value }
    @JvmStatic fun setPubRender(value: Int) { pubRender = value }
    @JvmStatic fun setDataToPub(value: Int) { dataToPub = value }
    @JvmStatic fun setTransparencyList(list: ArrayList<ANDSATransparencyInfo>) { transparencyList = list }
}

class ANVideoPlayerSettings private constructor() {
    fun shouldShowTopBar(show: Boolean) {}
    fun shouldShowAdText(show: Boolean) {}
    fun setAdText(text: String?) {}
    fun shouldShowFullScreenControl(show: Boolean) {}
    fun shouldShowClickThroughControl(show: Boolean) {}
    fun setClickThroughText(text: String?) {}
    fun shouldShowVolumeControl(show: Boolean) {}

    companion object {
        private val settings = ANVideoPlayerSettings()

        @JvmStatic fun getVideoPlayerSettings(): ANVideoPlayerSettings = settings
    }
}

/** What a registered native ad view reports. */
interface NativeAdEventListener {
    fun onAdWasClicked()
    fun onAdWasClicked(clickUrl: String, fallbackURL: String?)
    fun onAdWillLeaveApplication()
    fun onAdImpression()
    fun onAdAboutToExpire()
    fun onAdExpired()
}

object NativeAdSDK {
    @JvmStatic
    fun registerTracking(response: NativeAdResponse?, view: View, clickables: List<View>, listener: NativeAdEventListener) {}

    @JvmStatic
    fun unRegisterTracking(view: View?) {}
}
