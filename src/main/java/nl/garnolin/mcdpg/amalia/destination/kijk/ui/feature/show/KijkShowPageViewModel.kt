/*
 * Loads the show page for showId and pageConfig through the use case as soon as the view model is
 * created, moving state from Loading to Content on success. Failures are reported and kept in a
 * separate Compose-observable error. Refresh and retry rerun the same load, and push subscription
 * calls are passed straight to the injected subscription view model.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.reporting.AmaliaKijkDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkShowPageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.AmaliaDestinationKijkUiModule
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.DefaultKijkPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class KijkShowPageViewModel(
    private val showId: String,
    private val pageConfig: AmaliaKijkPageConfig,
    private val pushSubscriptionViewModel: DefaultKijkPushSubscriptionViewModel,
    private val showPageUseCase: AmaliaKijkShowPageUseCase,
    private val reporting: AmaliaKijkDestinationReporting,
    module: AmaliaDestinationKijkUiModule
) : ViewModel(), KijkPushSubscriptionViewModel {

    /**
     * Leaves Loading only on a successful load; a failure leaves the current state as it is.
     */
    private val mutableState = MutableStateFlow<KijkShowPageState>(KijkShowPageState.Loading)

    /**
     * Feedback is offered only when the module supplies a launcher, and this is decided once for
     * the view model's lifetime.
     */
    private val isFeedbackEnabled = module.feedbackLauncher != null

    val state: StateFlow<KijkShowPageState>
        get() = mutableState

    /**
     * Kept apart from the state flow so a failed refresh can show an error while the earlier
     * content stays on screen.
     */
    var error: Throwable? by mutableStateOf(null)
        private set

    init {
        loadShow()
    }

    private fun loadShow() {
        viewModelScope.launch {
            when (val result = showPageUseCase(showId, pageConfig)) {
                is AmaliaResult.Success -> onSuccess(result.value)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
            // Runs after both outcomes, so a failed refresh also clears the refresh flag; while
            // the state is still Loading this does nothing.
            mutableState.updateContent { it.copy(isRefreshing = false) }
        }
    }

    private fun onFailure(throwable: Throwable) {
        reporting.handleException(throwable)
        error = throwable
    }

    private fun onSuccess(pageData: AmaliaKijkPageData) {
        // Replaces any earlier state completely, whether it was Loading or older content.
        mutableState.update {
            KijkShowPageState.Content(
                shareTitle = pageData.title,
                shareUrl = pageData.metaData?.canonicalUrl,
                isFeedbackEnabled = isFeedbackEnabled,
                pageData = pageData,
                pageConfig = pageConfig
            )
        }
    }

    // Only applies the block while the page is showing content.
    private fun MutableStateFlow<KijkShowPageState>.updateContent(
        block: (KijkShowPageState.Content) -> KijkShowPageState
    ) {
        // Reads the view model's current state once, and the block gets that snapshot.
        val content = state.value as? KijkShowPageState.Content
        if (content != null) {
            update { block(content) }
        }
    }

    fun onErrorConsumed(throwable: Throwable) {
        // Clears the error only if it is the one the UI handled, so a newer failure that arrived
        // in the meantime is kept.
        if (error == throwable) {
            error = null
        }
    }

    fun onRefresh() {
        // The flag is set only over existing content; from Loading, the state stays as it is.
        mutableState.updateContent { it.copy(isRefreshing = true) }
        loadShow()
    }

    fun onRetry() {
        // Cleared before the reload so the error UI goes away while the retry runs.
        error = null
        loadShow()
    }

    override fun isSubscribed(urn: String): Flow<Boolean> = pushSubscriptionViewModel.isSubscribed(urn)

    override fun onSubscribeClick(urn: String, isSubscribed: Boolean) {
        pushSubscriptionViewModel.onSubscribeClick(urn, isSubscribed)
    }
}
