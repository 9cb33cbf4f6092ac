/*
 * Keeps one play counter per provider, surviving recomposition and saved-state restore, and
 * exposes it to content through a composition local.
 */
package nl.garnolin.mcdpg.amalia.video.ui.provider

import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.*

internal val LocalAmaliaVideoPlayCounter = compositionLocalOf { AmaliaVideoPlayCounter() }

@Composable
fun VideoPlayCounterProvider(content: @Composable () -> Unit) {
    // Only the play count is saved; the counter is rebuilt from it on restore.
    val counter = rememberSaveable(
        saver = Saver<AmaliaVideoPlayCounter, Int>(
            save = { amaliaVideoPlayCounter ->
                amaliaVideoPlayCounter.subsequentPlay
            },
            restore = {
                AmaliaVideoPlayCounter(it)
            },
        ),
    ) { AmaliaVideoPlayCounter() }

    // All children share this instance; increments are plain field writes, so they cause no
    // recomposition.
    CompositionLocalProvider(LocalAmaliaVideoPlayCounter provides counter) {
        content()
    }
}
