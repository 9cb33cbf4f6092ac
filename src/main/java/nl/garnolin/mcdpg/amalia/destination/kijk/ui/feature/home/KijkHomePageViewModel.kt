/*
 * Drives the Kijk home screen by loading page data together with the feedback-prompt flag and
 * publishing the result as a state flow, while load failures go to a separate Compose-observable
 * error property. Construction starts the first load, and refresh and retry each start another.
 * Edits that only make sense on shown content go through updateContent, so they do nothing while
 * the state is still Loading. Push subscription calls are delegated to the injected push view
 * model.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.reporting.AmaliaKijkDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkFeedbackUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.AmaliaDestinationKijkUiModule
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.DefaultKijkPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class KijkHomePageViewModel(
    private val pageConfig: AmaliaKijkPageConfig,
    private val feedbackUseCase: AmaliaKijkFeedbackUseCase,
    private val getHomeUseCase: AmaliaKijkHomePageUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val pushSubscriptionViewModel: DefaultKijkPushSubscriptionViewModel,
    private val reporting: AmaliaKijkDestinationReporting,
    module: AmaliaDestinationKijkUiModule,
) : ViewModel(),
    KijkPushSubscriptionViewModel by pushSubscriptionViewModel {
    /**
     * Feedback counts as enabled only when the module supplies a launcher, and this gates both the
     * content flag and the dialog.
     */
    private val feedbackEnabled = module.feedbackLauncher != null

    /**
     * Errors are kept out of the state flow, so content that is already shown stays visible while
     * an error is pending.
     */
    var error: Throwable? by mutableStateOf<Throwable?>(null)
        private set
    private val mutableState = MutableStateFlow<KijkHomePageState>(KijkHomePageState.Loading(pageConfig))

    val state: StateFlow<KijkHomePageState> get() = mutableState

    init {
        loadHome()
    }

    /**
     * The dialog is hidden only if content is shown, but the use case is told it was shown in
     * every case.
     */
    fun onDismissFeedbackDialog() {
        mutableState.updateContent { it.copy(showFeedbackDialog = false) }
        viewModelScope.launch(mainDispatcher) {
            feedbackUseCase.setShown()
        }
    }

    /**
     * The error is cleared only if it matches the one the UI handled, so a newer error set in the
     * meantime is kept.
     */
    fun onErrorConsumed(exception: Throwable) {
        if (error == exception) {
            error = null
        }
    }

    /**
     * While the state is still Loading, the refreshing flag is not set, because updateContent
     * skips non-content states.
     */
    fun onRefresh() {
        mutableState.updateContent { it.copy(isRefreshing = true) }
        loadHome()
    }

    fun onRetry() {
        error = null
        loadHome()
    }

    private fun loadHome() {
        viewModelScope.launch(mainDispatcher) {
            // Only the use-case calls that build the flows run on the IO dispatcher; collection
            // runs on the main dispatcher of the launch.
            withContext(ioDispatcher) {
                // The combined flow emits once both sources have emitted, then again whenever
                // either emits, pairing their latest values.
                combine(
                    getHomeUseCase.invoke(pageConfig),
                    feedbackUseCase.canShow(),
                ) { result, showFeedback -> result to showFeedback }
            }.collect { (result, showFeedback) ->
                mutableState.updateContent { it.copy(isRefreshing = false) }
                // A failure leaves the previous state in place, and only the error property
                // changes.
                when (result) {
                    is AmaliaResult.Failure -> onFailure(result.e)
                    is AmaliaResult.Success -> onSuccess(result.value, showFeedback)
                }
            }
        }
    }

    private fun onFailure(throwable: Throwable) {
        reporting.handleException(throwable)
        error = throwable
    }

    private fun onSuccess(
        pageData: AmaliaKijkPageData,
        showFeedback: Boolean,
    ) = mutableState.update {
        // Success replaces any state, including Loading. The dialog shows only if feedback is
        // enabled and the use case allows it: with a launcher but canShow false, it stays hidden.
        KijkHomePageState.Content(pageConfig, pageData, feedbackEnabled, feedbackEnabled && showFeedback)
    }

    // Replaces the state with the result of [block] only while content is shown.
    private fun MutableStateFlow<KijkHomePageState>.updateContent(block: (KijkHomePageState.Content) -> KijkHomePageState) {
        (state.value as? KijkHomePageState.Content)?.let { state -> update { block(state) } }
    }
}
