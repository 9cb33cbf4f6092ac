/*
 * Loads the touch point for one position when the view model is created, publishes it as Compose
 * state and reports game clicks to tracking. The state starts as Empty. The use case runs on the
 * IO dispatcher, and the result is written back on the main dispatcher. Loading starts only from
 * init, so each instance fetches once.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer

internal class DynamicTouchPointViewModel(
    private val position: DynamicTouchPointPosition,
    private val getDynamicTouchPointByPosition: AmaliaGetDynamicTouchPointByPositionUsecase,
    private val tracking: GamesDynamicTouchPointInteractionTrackingReducer,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * This is Compose state, so composables that read it recompose when the load replaces it. Only
     * this class can assign it.
     */
    var viewState: DynamicTouchPointViewState by mutableStateOf(
        DynamicTouchPointViewState(
            touchPoint = DynamicTouchPoint.Empty
        )
    )
        private set

    init {
        loadDynamicTouchPoint()
    }

    private fun loadDynamicTouchPoint() {
        // The load is tied to viewModelScope, so clearing the view model cancels it and leaves the
        // state unchanged.
        viewModelScope.launch(mainDispatcher) {
            val touchPoint = withContext(ioDispatcher) {
                getDynamicTouchPointByPosition(position = position)
            }
            viewState = viewState.copy(touchPoint = touchPoint)
        }
    }

    fun onGameClick(event: DynamicBundleGameClickEvent) {
        // Tracking uses a 1-based position
        tracking.trackTeaserClick(
            positionItemInList = event.positionIndex + 1,
            gameId = event.gameId,
            slug = event.bundleSlug
        )
    }
}
