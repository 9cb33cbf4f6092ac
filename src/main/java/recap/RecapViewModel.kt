/*
 * Filters a caller-supplied article list down to the ones to recap and publishes the result as a
 * StateFlow that Recap collects. loadArticles runs on viewModelScope, checks the last time the app
 * was left, and overwrites the list in the single state holder on every call.
 */
package recap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvafen.core.model.data.ArticleItem
import app.text2.TimestampFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import session.AppVisitTracker
import java.util.concurrent.TimeUnit

class RecapViewModel(
    private val timestampFormatter: TimestampFormatter,
    private val appVisitTracker: AppVisitTracker,
) : ViewModel() {

    /**
     * If the app was last left longer ago than this window, the list is cleared.
     */
    private val cacheHours = 2L
    private val uiState = MutableStateFlow(RecapState())

    fun getUiState(): StateFlow<RecapState> {
        return uiState
    }

    fun loadArticles(articleList: List<ArticleItem?>) {
        viewModelScope.launch {
            // Only a recent last visit yields a recap: the articles published since then, at most three
            if (appVisitTracker.getLastLeftAppTime() > System.currentTimeMillis() - TimeUnit.HOURS.toMillis(cacheHours)) {
                // Example: the app was left at 10:00 and it is now 11:00, so the window starts at
                // 09:00. Articles published after 10:00 are kept, in list order, up to the first
                // three. Null items and items without originalPubDate are dropped before parsing.
                uiState.update {
                    it.copy(
                        articleList = articleList
                            .filter { item ->
                                item?.originalPubDate != null &&
                                        timestampFormatter.parseToMillis(item.originalPubDate!!) >
                                        appVisitTracker.getLastLeftAppTime()
                            }
                            .take(3)
                    )
                }
            } else {
                // Clearing the list makes Recap draw nothing.
                uiState.update { it.copy(articleList = emptyList()) }
            }
        }
    }
}
