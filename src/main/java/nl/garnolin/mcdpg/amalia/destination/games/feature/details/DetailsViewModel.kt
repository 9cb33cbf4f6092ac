/*
 * Keeps the Compose-observable state for one game's details screen and changes it as two flows
 * emit: the details for gameId and the feedback-request state. Both are collected in
 * viewModelScope on mainDispatcher, with flowOn moving their upstream work to ioDispatcher. Each
 * emission replaces viewState with a modified copy. Push subscribe and unsubscribe first switch a
 * Ready push state to Loading. On failure they report the exception and collect details again, so
 * that fresh data replaces the Loading state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class DetailsViewModel(
    private val gameId: String,
    private val variant: NavigationDestination.Details.Variant,
    private val detailsUsecase: DetailsUsecase,
    private val detailsViewStateConverter: DetailsViewStateConverter,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val detailTrackingReducer: GamesDestinationDetailInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts in Loading with both dialogs hidden; the private setter means only this class
     * replaces it, and each replacement triggers recomposition.
     */
    var viewState by mutableStateOf(
        DetailsViewState(
            details = DetailsViewState.Details.Loading,
            isFeedbackRequestVisible = false,
            isPushSubscribedDialogVisible = false,
        ),
    )
        private set

    init {
        // Both collections are started here and are cancelled with viewModelScope when the
        // ViewModel is cleared.
        subscribeFeedbackRequestState()

        subscribeDetails()
    }

    fun refresh() {
        // Launches a new collection of getDetails, whose results go through handleDetailsResult
        // like the first load.
        subscribeDetails()
    }

    fun subscribePush() {
        viewModelScope.launch(mainDispatcher) {
            // Runs before the suspending call so the loading state is visible while the request is
            // in flight.
            updatePushLoadingState()
            when (val result = detailsUsecase.subscribePush()) {
                is AmaliaResult.Failure -> handleSubscribeFailure(result)
                is AmaliaResult.Success -> {
                    // The flag stays set until onPushSubscribedDialogSeen clears it.
                    viewState = viewState.copy(isPushSubscribedDialogVisible = true)
                }
            }
        }
    }

    fun unsubscribePush() {
        viewModelScope.launch(mainDispatcher) {
            updatePushLoadingState()
            when (val result = detailsUsecase.unsubscribePush()) {
                is AmaliaResult.Failure -> handleSubscribeFailure(result)
                is AmaliaResult.Success -> {
                }
            }
        }
    }

    private suspend fun handleSubscribeFailure(failure: AmaliaResult.Failure) {
        // The report runs on the IO dispatcher and finishes before the details are collected
        // again.
        withContext(ioDispatcher) { gamesReporting.reportException(failure.e) }

        subscribeDetails()
    }

    private fun updatePushLoadingState() {
        val details = viewState.details
        // Has no effect unless details are Ready, so a Loading screen stays as it is.
        if (details !is DetailsViewState.Details.Ready) return
        viewState = viewState.copy(
            details = details.copy(pushState = DetailsViewState.Details.Ready.PushState.Loading),
        )
    }

    fun onPushSubscribedDialogSeen() {
        viewModelScope.launch(mainDispatcher) {
            viewState = viewState.copy(isPushSubscribedDialogVisible = false)
        }
    }

    fun onFeedbackRequestSeen() {
        viewModelScope.launch(mainDispatcher) {
            feedbackRequestStateUsecase.markAsShown()
        }
    }

    fun onErrorConsumed(exception: Throwable) {
        // The error is cleared only when the consumed exception is the current one, so an error
        // that arrived in the meantime is kept.
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    fun trackGameDetail(gameId: String) {
        detailTrackingReducer.trackScreenInfo(gameId)
    }

    fun trackPublicationClick(publicationId: String) {
        val details = viewState.details
        // Clicks are ignored until details are Ready, because variantItems exists only on Ready.
        if (details !is DetailsViewState.Details.Ready) return
        detailTrackingReducer.trackTeaserClick(details.variantItems, publicationId)
    }

    private fun subscribeDetails() {
        viewModelScope.launch(mainDispatcher) {
            // flowOn moves upstream work to ioDispatcher, while collecting and writing viewState
            // stay on mainDispatcher.
            detailsUsecase.getDetails(gameId)
                .flowOn(ioDispatcher)
                .collect { result -> handleDetailsResult(result) }
        }
    }

    private suspend fun handleDetailsResult(result: AmaliaResult<DetailsData>) {
        // A failure keeps the previous details and sets error. A success replaces details using
        // the converter and variant and leaves any error in place.
        viewState = when (result) {
            is AmaliaResult.Failure -> reportError(viewState, result.e)
            is AmaliaResult.Success -> viewState.copy(
                details = detailsViewStateConverter.from(result.value, variant),
            )
        }
    }

    private suspend fun reportError(
        state: DetailsViewState,
        throwable: Throwable,
    ): DetailsViewState {
        withContext(ioDispatcher) { gamesReporting.reportException(throwable) }
        return viewState.copy(error = throwable)
    }

    private fun subscribeFeedbackRequestState() {
        viewModelScope.launch(mainDispatcher) {
            feedbackRequestStateUsecase.state
                .flowOn(ioDispatcher)
                .collect { state -> handleFeedbackRequestResult(state) }
        }
    }

    /**
     * The request is visible for ShouldShow and hidden for every other state.
     */
    private fun handleFeedbackRequestResult(state: FeedbackRequestState) {
        viewState = viewState.copy(
            isFeedbackRequestVisible = state == FeedbackRequestState.ShouldShow,
        )
    }
}
