/*
 * Holds a SelriTia blog's screen state in a StateFlow fed by two use-case flows: one reporting
 * whether updates exist and one fetching blog content for a URL. setInitialBlog must run first,
 * since startObserving and loadItems read their URLs from the blog in state. Collections run in
 * viewModelScope and end when the view model is cleared.
 */
package app.selritia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallania.module.network.model.SelriTia
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class SelriTiaViewModel(
    private val selriTiaUseCase: SelriTiaUseCase
) : ViewModel() {


    private val state = MutableStateFlow(SelriTiaViewState())
    /**
     * Kept outside the StateFlow, so changes here are not emitted to UI collectors and are read
     * only through getSelriTiaState.
     */
    private var selriTiaState = SelriTiaState.NORMAL

    fun getSelriTiaState(): SelriTiaState = selriTiaState


    fun startObserving() {
        // The updates URL is read once here; without one (before setInitialBlog) nothing is
        // observed.
        val initialUrl = state.value.selriTia?.updatesUrl ?: return
        selriTiaUseCase.hasNewUpdates(initialUrl)
            .onEach { newMessageArrived ->
                if (state.value.newMessageArrived != newMessageArrived) {
                    state.update { it.copy(newMessageArrived = newMessageArrived) }
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    fun getUiState(): StateFlow<SelriTiaViewState> = state.asStateFlow()

    fun setInitialBlog(initialSelriTia: SelriTia) {
        // Only the first blog is kept; later calls change just selriTiaState and never overwrite a
        // blog already loaded.
        if (state.value.selriTia == null) {
            state.update { it.copy(selriTia = initialSelriTia) }
        }
        // Any type other than exactly the string NORMAL, including a different letter case,
        // selects FOOTBALL.
        selriTiaState =
            if (initialSelriTia.type == "NORMAL") SelriTiaState.NORMAL else SelriTiaState.FOOTBALL
    }

    fun loadItems(loadingState: LoadingState) {
        // Maps the requested mode to one of the blog's URLs; IMPORTANT_UPDATES and ALL_UPDATES
        // both use highlightsUrl, and a null blog or URL ends the call without a request.
        val url = when (loadingState) {
            LoadingState.LOAD_MORE -> state.value.selriTia?.loadMoreUrl
            LoadingState.IMPORTANT_UPDATES -> state.value.selriTia?.highlightsUrl
            LoadingState.SELF_UPDATE -> state.value.selriTia?.selfUrl
            LoadingState.ALL_UPDATES -> state.value.selriTia?.highlightsUrl
        } ?: return

        selriTiaUseCase.fetchSelriTia(url)
            .onStart {
                state.update {
                    it.copy(
                        newMessageArrived = false
                    )
                }
            }
            .onEach { composer ->
                composer.selriTia?.let { selriTia ->
                    state.update {
                        // Emissions without a selriTia leave the previous blog and loading state
                        // untouched.
                        it.copy(selriTia = selriTia, selriTiaState = loadingState)
                    }
                }
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

}
