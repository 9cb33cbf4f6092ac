/*
 * Holds fixed sample values and one MiniplayerViewState built from them, set to playing, not
 * loading and with speed inactive.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewState

object MiniplayerMockData {

    /**
     * Progress is the finite fraction 0.45.
     */
    val progress = MiniplayerProgress.Finite(.45f)
    const val title = "Racing Radio Racing Radio Racing Radio Racing Radio Racing Radio"
    const val speed = "1"
    const val image = ""
    /**
     * Reuses the constants above, so changing one also changes this state.
     */
    val viewState = MiniplayerViewState(
        image = image,
        title = title,
        progress = progress,
        isPlaying = true,
        isLoading = false,
        speed = speed,
        isSpeedActive = false,
    )
}
