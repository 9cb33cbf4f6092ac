package net.pellatix.pipoidcsdk.chrometabs

import android.content.Intent

/**
 * Current state of the Chrome Custom Tab login flow, with the intent to launch once the tab is ready.
 */
data class ChromeTabViewState(
    val state: ChromeTabLoginState = ChromeTabLoginState.INIT,
    val launchIntent: Intent? = null,
)
