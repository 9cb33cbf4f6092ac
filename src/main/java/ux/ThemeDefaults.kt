package ux

import app.ads.AdPosition
import app.ads.AdUx
import app.ads.builder.AdConfigMapper

/** What the ads use where their config leaves a setting out. */
object ThemeDefaults {
    /** A click on an ad is handed to the app, which opens the link as any other. */
    fun defaultPosition(): AdPosition = AdPosition.openPlatformBrowser

    /** The ad layout of a slot whose config gives none: the mapper's defaults. */
    fun defaultAdUx(): AdUx = AdConfigMapper().toAdConfig(null)
}
