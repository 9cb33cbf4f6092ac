/*
 * On each Int from a flow, it writes a colour value into the shared state. The value is
 * transparent while the list is near its top and defaultValue otherwise.
 */
package app.article.components

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollVisibilityCollector(
    private val listState: LazyListState,
    private val threshold: Int,
    private val defaultValue: Long,
    private val state: MutableState<Long>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateVisibility(value)
    }

    /**
     * The emitted value is ignored and only listState is read. With threshold 5, index 3 and
     * offset 200, the result is defaultValue.
     */
    fun updateVisibility(value: Int) {
        state.value = (
            if (listState.firstVisibleItemIndex <= threshold &&
                listState.firstVisibleItemScrollOffset <= threshold
            ) {
                // Color.value is a ULong, and toLong keeps its bits so the value fits the Long
                // state.
                Color.Transparent.value.toLong()
            } else {
                defaultValue
            }
        )
    }
}
