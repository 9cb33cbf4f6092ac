// Stand-in for the Xandr (AppNexus) mobile SDK's settings and tracking registration, which Maven
// Central does not serve: only the members the app calls. The settings are kept for the ad
// requests; registered views get no tracking calls (no ad server reports impressions here).
package com.appnexus.opensdk

import android.view.View

class ANUserId(val source: String, val userId: String?)

object SDKSettings {
    var userIds: List<ANUserId> = emptyList()
        private set
    var publisherUserId: String? = null
        private set
    var aaidDisabled = false
        private set
    var testMode = false
        private set
    var doNotTrack = false
        private set

    @JvmStatic fun setUserIds(ids: List<ANUserId>) { userIds = ids }
    @JvmStatic fun setPublisherUserId(id: String?) { publisherUserId = id }
    @JvmStatic fun disableAAIDUsage(disable: Boolean) { aaidDisabled = disable }
    @JvmStatic fun enableTestMode(enable: Boolean) { testMode = enable }
    @JvmStatic fun setDoNotTrack(enable: Boolean) { doNotTrack = enable }
}

object ANDSASettings {
    var required = 0
        private set
    var pubRender = 0
        private set
    var dataToPub = 0
        private set
    var transparencyList: ArrayList<ANDSATransparencyInfo> = ArrayList()
        private set

    @JvmStatic fun setDSARequired(value: Int) { required = value }
    @JvmStatic fun setPubRender(value: Int) { pubRender = value }
    @JvmStatic fun setDataToPub(value: Int) { dataToPub = value }
    @JvmStatic fun setTransparencyList(list: ArrayList<ANDSATransparencyInfo>) { transparencyList = list }
}

class ANVideoPlayerSettings private constructor() {
    var showTopBar = true; private set
    var showAdText = true; private set
    var adText: String? = null; private set
    var showFullScreenControl = true; private set
    var showClickThroughControl = true; private set
    var clickThroughText: String? = null; private set
    var showVolumeControl = true; private set

    fun shouldShowTopBar(show: Boolean) { showTopBar = show }
    fun shouldShowAdText(show: Boolean) { showAdText = show }
    fun setAdText(text: String?) { adText = text }
    fun shouldShowFullScreenControl(show: Boolean) { showFullScreenControl = show }
    fun shouldShowClickThroughControl(show: Boolean) { showClickThroughControl = show }
    fun setClickThroughText(text: String?) { clickThroughText = text }
    fun shouldShowVolumeControl(show: Boolean) { showVolumeControl = show }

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
    private val registered = mutableMapOf<View, NativeAdEventListener>()

    @JvmStatic
    fun registerTracking(response: NativeAdResponse?, view: View, clickables: List<View>, listener: NativeAdEventListener) {
        registered[view] = listener
    }

    @JvmStatic
    fun unRegisterTracking(view: View?) {
        registered.remove(view)
    }
}
