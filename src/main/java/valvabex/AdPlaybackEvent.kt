/*
 * Lists the ad playback events the app tracks and converts IMA AdEvent types into them.
 */
package valvabex

import com.google.ads.interactivemedia.v3.api.AdEvent

enum class AdPlaybackEvent {
    LOADED,
    STARTED,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETED,
    PAUSED,
    RESUMED,
    VOLUME_CHANGE;

    companion object {
        /**
         * Returns null for any IMA type without a case here. VOLUME_CHANGE has no mapping, so this
         * function never returns it.
         */
        fun toPlaybackEvent(type: AdEvent.AdEventType): AdPlaybackEvent? = when (type) {
            AdEvent.AdEventType.LOADED -> LOADED
            AdEvent.AdEventType.STARTED -> STARTED
            AdEvent.AdEventType.FIRST_QUARTILE -> FIRST_QUARTILE
            AdEvent.AdEventType.MIDPOINT -> MIDPOINT
            AdEvent.AdEventType.THIRD_QUARTILE -> THIRD_QUARTILE
            AdEvent.AdEventType.COMPLETED -> COMPLETED
            AdEvent.AdEventType.PAUSED -> PAUSED
            AdEvent.AdEventType.RESUMED -> RESUMED
            else -> null
        }
    }
}
