/*
 * Values emitted by ChromeTabFlow: either a navigation state event or the intent that opens the
 * tab.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Intent

sealed class ChromeTabResult {
    data class Event(val event: ChromeTabResult.ChromeTabState) : ChromeTabResult()
    data class ChromeTabIntent(val intent: Intent) : ChromeTabResult()

    enum class ChromeTabState {
        TAB_SHOWN, IGNORED
    }
}
