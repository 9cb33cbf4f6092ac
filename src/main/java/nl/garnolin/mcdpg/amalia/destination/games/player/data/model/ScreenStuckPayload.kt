/*
 * Holds a screenshot bitmap and string log entries, plus a report key constant.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.model

import android.graphics.Bitmap

data class ScreenStuckPayload(
    val image: Bitmap, 
    val log: Map<String, String>
) {
    companion object {
        const val REPORT_KEY = "screen_stuck"
    }
}
