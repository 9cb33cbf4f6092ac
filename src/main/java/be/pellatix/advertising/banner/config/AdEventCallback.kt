package be.pellatix.advertising.banner.config

import ads.tracking.AdTrackingEvent

/** The host's receiver of the ad events that the init config enables. */
typealias AdEventCallback = (AdTrackingEvent) -> Unit
