/*
 * Defines the closed set of events an ad reports to its listener. There are display events for an
 * ad's lifecycle and errors that each pass a fixed code to their parent. Every subtype overrides
 * toString with a readable message, so logging an event prints that text. For the data classes,
 * only constructor properties take part in equals, hashCode and copy; body properties such as
 * eventCode do not.
 */
package be.pellatix.advertising.banner.base

import ads.device.formatDate
import java.util.Date

sealed class AdEvent2 {

    private val timestamp: String = Date().formatDate()

    /**
     * eventCode is declared on each subtype rather than here, so reading it needs the concrete
     * type, and AdSizeChangedEvent has none at all.
     */
    sealed class AdDisplayEvent : AdEvent2() {

        // isModelAd (an ad drawn from its native model) is a constructor property, so it takes part in equals and hashCode but never
        // shows in toString.
        data class AdReceivedEvent(val creativeId: String? = null, val isModelAd: Boolean = false) : AdDisplayEvent() {
            /**
             * As a body property it is the same for every instance and is left out of equals,
             * hashCode and copy.
             */
            val eventCode = 6

            /**
             * Built once at construction: creativeId "abc" gives "Ad is received. Creative ID:
             * abc", while a null id adds nothing and leaves "Ad is received.".
             */
            private val creativeSuffix = creativeId?.let { " Creative ID: $creativeId" } ?: ""
            override fun toString() = "Ad is received.$creativeSuffix"
        }

        // depth counts in equality but is not printed, so two events with the same width and
        // height but different depth are unequal yet log the same text, e.g. "width:320dp
        // height:50dp".
        data class AdSizeChangedEvent(val width: Int, val height: Int, val depth: Int = 0) : AdDisplayEvent() {
            override fun toString() = "Ad changed size event received. width:${width}dp height:${height}dp"
        }

        // A data object has a single instance, so payload-free events can be matched with == or in
        // a when branch without allocating.
        data object AdLoadingEvent : AdDisplayEvent() {
            val eventCode = 30
            override fun toString() = "Ad is loading"
        }

        data object ImpressionRecordedEvent : AdDisplayEvent() {
            val eventCode = 5
            override fun toString() = "Ad impression recorded"
        }

        data object AdFreeEvent : AdDisplayEvent() {
            val eventCode = 40
            override fun toString() = "User has an ad-free experience."
        }

        data object AdClickedEvent : AdDisplayEvent() {
            val eventCode = 4
            override fun toString() = "Ad was clicked"
        }

        data object InViewportEvent : AdDisplayEvent() {
            val eventCode = 32
            override fun toString() = "Ad in viewport"
        }

        data object ReturnedToAppEvent : AdDisplayEvent() {
            val eventCode = 7
            override fun toString() = "User is about to return to the application after clicking on an Ad."
        }

        data object LeftApplicationEvent : AdDisplayEvent() {
            val eventCode = 11
            override fun toString() = "Ad leaves the application (e.g., to go to the browser)."
        }

        data object OverlayOpenedEvent : AdDisplayEvent() {
            val eventCode = 8
            override fun toString() = "Ad opens overlay covering the screen."
        }

        data class ImaErrorEvent(val errorCode: Int) : AdDisplayEvent() {
            val eventCode = 38
            override fun toString() = "The IMA ad had the following error: $errorCode"
        }

        data class ImaAdEvent(val type: String) : AdDisplayEvent() {
            val eventCode = 37
            override fun toString() = "IMA ad event: $type"
        }

        // The message spans two lines, and a null fallbackUrl prints as the word null.
        data class UnhandledClickEvent(val url: String, val fallbackUrl: String? = null) : AdDisplayEvent() {
            val eventCode = 31
            override fun toString() = "Unhandled ad click url = $url \n fallbackUrl = $fallbackUrl"
        }
    }

    /**
     * The code is private to this class, so subtypes only choose it through the constructor
     * argument.
     */
    sealed class AdError(private val code: Int) : AdEvent2() {

        data object InternalError : AdError(0) {
            override fun toString() = "ERROR_CODE_INTERNAL_ERROR: Something happened internally; for instance, an invalid response was received from the ad server."
        }

        data object InvalidRequestError : AdError(1) {
            override fun toString() = "ERROR_CODE_INVALID_REQUEST: The ad request was invalid; for instance, the ad unit ID was incorrect."
        }

        data object NetworkError : AdError(2) {
            override fun toString() = "ERROR_CODE_NETWORK_ERROR: The ad request was unsuccessful due to network connectivity."
        }

        data object NoFillError : AdError(3) {
            override fun toString() = "ERROR_CODE_NO_FILL: The ad request was successful, but no ad was returned due to lack of ad inventory."
        }

        /**
         * Every generic error shares code 7, so instances differ only by errorMessage, which is
         * logged unchanged with no prefix.
         */
        data class GenericAdError(val errorMessage: String) : AdError(7) {
            override fun toString() = errorMessage
        }

        data object ConsentRequiredError : AdError(14) {
            override fun toString() = "Required consents to show Google Ads (DFP) weren't given."
        }

        data object BrandSafetyError: AdError(10){
            override fun toString() = "Brand Safety detected. This ad should not be displayed!"
        }

        data object LowMemoryError : AdError(16) {
            override fun toString() = "A low memory error was received."
        }

        /**
         * The message is wrapped with a trailing period, so "heap" logs as "A low memory condition
         * was detected: heap.".
         */
        data class LowMemoryConditionError(val message: String) : AdError(17) {
            override fun toString() = "A low memory condition was detected: $message."
        }

        data object TechnologyNotInitializedError : AdError(22) {
            override fun toString() = "Technology is not initialized."
        }

        data object TechnologyDisabledError : AdError(18) {
            override fun toString() = "The selected technology is disabled."
        }

        data object SlotProviderDisabledError : AdError(23) {
            override fun toString() = "The slot provider is disabled."
        }

        data object NoFallbackProductError : AdError(21) {
            override fun toString() = "No fallback product defined for the native view."
        }

        data object FeedFailedError : AdError(24) {
            override fun toString() = "The feed failed to be fetched or mapped."
        }
    }
}
