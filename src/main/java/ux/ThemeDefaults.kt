package ux

import app.ads.AdPosition

/** What the ads use where their config leaves a setting out. */
object ThemeDefaults {
    /** A click on an ad is handed to the app, which opens the link as any other. */
    fun defaultPosition(): AdPosition = AdPosition.openPlatformBrowser
}
