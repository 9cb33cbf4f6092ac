package app.ui.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * This map lives only in process memory. Entries stay for the process lifetime and are never
 * removed.
 */
private val savedStates = mutableMapOf<Int, KeyParams>()

/**
 * Remembers a [LazyListState] whose scroll position outlives the composition.
 *
 * When the composition is disposed, the first visible item index and its scroll
 * offset are stored under [key]. A later composition with the same [key] starts
 * from that position.
 *
 * @param key Identifies the stored scroll position.
 * @param params A stored position is only used when it was saved with the same value.
 * @param index Initial scroll index used when no matching position is stored.
 * @param scrollOffset Initial scroll offset paired with [index].
 */
@Composable
fun rememberSavableLazyListState(
    key: Int,
    params: String = "",
    index: Int = 0,
    scrollOffset: Int = 0
): LazyListState {

    // Saveable state wins after recreation. The map is consulted only when nothing was saved.
    val listState =
        rememberSaveable(saver = LazyListState.Saver) {
            restoreLazyListState(key, params, index, scrollOffset)
        }

    // The Unit key means the effect is not restarted when key changes. The position is then saved
    // under the first key seen.
    DisposableEffect(Unit) {
        onDispose {
            savedStates[key] = KeyParams(
                params,
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset
            )
        }
    }

    return listState
}

private fun restoreLazyListState(
    key: Int,
    params: String,
    index: Int,
    scrollOffset: Int
): LazyListState {
    // A params mismatch drops the stored entry, so the index and scrollOffset defaults apply.
    val savedState = savedStates[key]
        .takeIf { it?.params == params } // Verify parameter match
    return LazyListState(
        // Use saved values if present
        firstVisibleItemIndex = savedState?.index ?: index,
        firstVisibleItemScrollOffset = savedState?.scrollOffset ?: scrollOffset
    )
}
