/*
 * Drives the read-later screen by publishing ReadLaterState through one StateFlow that its methods
 * replace with copies. refresh loads content through createDefault and starts tracking login
 * status. checkArticleStored and toggleArticle take the stored flag from resolveName, and
 * toggleArticle flips it. removeArticle and toggleArticle also send analytics events. Every
 * repository call runs in a viewModelScope coroutine, so results reach the state asynchronously.
 */
package readlater

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.LoginSessionManager
import app.readlater.AnalyticsAction
import app.readlater.MyListScreenType
import app.readlater.MyListTracker
import app.snackbar.SnackbarMessageType
import app.snackbar.SnackbarNotifier
import app.text.isEnabled
import com.pritefen.dynamicconfig.DynamicConfigUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.error.ErrorMapper

class ReadLaterViewModel(
    private val readLaterRepository: DataResolver,
    private val authenticationService: LoginSessionManager,
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; uiState hands it out as a read-only StateFlow.
     */
    private val state = MutableStateFlow(ReadLaterState())
    val uiState: StateFlow<ReadLaterState> = state

    /**
     * Reads the repository items directly, apart from state.readLaterContent, which changes only
     * when refresh succeeds.
     */
    val readLaterContent get() = readLaterRepository.items

    /**
     * Clears loading, sets the error flag and turns the exception into an AppError through
     * ErrorMapper.
     */
    private fun onFailure(result: Result<List<Any>>) {
        state.update {
            val error = result.exceptionOrNull()
            it.copy(loading = false, isError = true, error = error?.let { e -> ErrorMapper.toErrorType(e) })
        }
    }

    private fun onContentLoaded(result: Result<List<Any>>) {
        // The state changes only when getOrNull gives a non-null list; the new content also clears
        // any earlier error.
        result.getOrNull()?.let { content ->
            state.update {
                it.copy(
                    readLaterContent = content,
                    loading = false,
                    isError = false,
                    error = null
                )
            }
        }
    }

    private fun isLoginFeatureEnabled(): Boolean {
        val data = DynamicConfigUtils.resolve(arrayOf("FEATURE_READ_LATER_WITH_LOGIN"), "enabled")
        return data.isEnabled()
    }

    private fun observeUserLogin() {
        // With the flag off, the state shows the user as logged in and no login flow is collected.
        if (!isLoginFeatureEnabled()) {
            state.update { it.copy(isUserLoggedIn = true) }
            return
        }
        // Each emission overwrites isUserLoggedIn, and collection ends when viewModelScope is
        // cancelled.
        authenticationService.getLoggedInFlow().onEach { isLoggedIn ->
            state.update { it.copy(isUserLoggedIn = isLoggedIn) }
        }.launchIn(viewModelScope)
    }

    fun checkArticleStored(articleId: String) {
        // isAdded is reset at once, before the lookup coroutine starts, so an earlier "added"
        // result is not shown while the lookup is still running.
        state.update { it.copy(isAdded = false) }

        viewModelScope.launch {
            val isStored = readLaterRepository.resolveName(articleId) as Boolean
            state.update { it.copy(isStored = isStored, isAdded = false) }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // loading is set before the repository call, and launched stays true after the first
            // refresh.
            state.update { it.copy(launched = true, loading = true) }
            @Suppress("UNCHECKED_CAST")
            val result = readLaterRepository.createDefault() as Result<List<Any>>
            // A Result is always either a success or a failure, so exactly one branch runs.
            if (result.isSuccess) onContentLoaded(result)
            else if (result.isFailure) onFailure(result)
        }
        // Starts in parallel with the load and does not wait for it.
        observeUserLogin()
    }

    fun dropArticle(articleId: String) {
        viewModelScope.launch {
            // Unlike removeArticle, this changes no state and posts no snackbar or tracking event.
            readLaterRepository.resolveValue(articleId)
        }
    }

    /**
     * Removes an article from the repository, posts a removal snackbar
     * and tracks the removal.
     *
     * @param articleId  id of the article to remove
     */
    fun removeArticle(articleId: String) {
        viewModelScope.launch {
            readLaterRepository.resolveTarget(articleId)
            // The snackbar and the tracking event come only after resolveTarget returns, so if it
            // throws, neither of them happens.
            SnackbarNotifier.getInstance().post(SnackbarMessageType.BookmarkResult.ListenLaterRemoved)
            MyListTracker.trackMyListEvent(
                event = AnalyticsAction.REMOVE,
                contentId = articleId,
                myListScreenType = MyListScreenType.ARTICLE
            )
        }
    }

    fun toggleArticle(articleId: String) {
        viewModelScope.launch {
            val isStored = readLaterRepository.resolveName(articleId) as Boolean

            if (!isStored) {
                readLaterRepository.resolveLabel(articleId)
                MyListTracker.trackMyListEvent(AnalyticsAction.ADD, articleId, MyListScreenType.ARTICLE)
            } else {
                readLaterRepository.resolveTarget(articleId)
                MyListTracker.trackMyListEvent(AnalyticsAction.REMOVE, articleId, MyListScreenType.ARTICLE)
            }

            // Built from the value before the toggle. For example, if isStored was false,
            // resolveLabel runs, ADD is tracked, and isStored and isAdded both become true;
            // starting from true, both become false.
            state.update {
                it.copy(
                    isStored = !isStored,
                    isAdded = !isStored,
                    isChanged = true
                )
            }
        }
    }
}
