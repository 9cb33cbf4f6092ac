/*
 * Holds fixed composable lambdas that render SearchArticlesList in different search states, plus
 * one that draws a SearchItemPlaceholder. Each property in the object is created once when the
 * object is first used, so callers always get the same lambda instance. Every list lambda pairs a
 * SearchState with previewSearchActions().
 */
package search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.util.SearchItemPlaceholder
import com.zenvafen.core.model.data.ArticleItem

object SearchArticleListSingletons {
    /**
     * The LazyItemScope receiver means this lambda fits only where lazy list item content is
     * expected.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        SearchItemPlaceholder()
    }

    val searchBarPlainLambda: @Composable () -> Unit = {
        SearchArticlesList(
            searchState = SearchState(launched = true),
            previewSearchActions(),
        )
    }

    /**
     * Only loading is set, so all other SearchState fields keep their defaults.
     */
    val searchBarFocusLambda: @Composable () -> Unit = {
        SearchArticlesList(
            searchState = SearchState(
                loading = true
            ),
            previewSearchActions(),
        )
    }

    /**
     * Only isError is set; the other fields keep their defaults.
     */
    val searchBarHintLambda: @Composable () -> Unit = {
        SearchArticlesList(
            searchState = SearchState(
                isError = true
            ),
            previewSearchActions(),
        )
    }

    /**
     * Sets launched to false and supplies five topSearchResults entries.
     */
    val searchBarSuggestionsLambda: @Composable () -> Unit = {
        SearchArticlesList(
            searchState = SearchState(
                launched = false,
                topSearchResults = listOf(
                    "anouk visser",
                    "winter vol liefde",
                    "psv",
                    "ajax",
                    "dick schoof",
                )
            ),
            previewSearchActions(),
        )
    }

    /**
     * Two copies of the same dummy article, with launched true and the query energie.
     */
    val searchArticleResultsLambda: @Composable () -> Unit = {
        SearchArticlesList(
            searchState = SearchState(
                searchContent = listOf(
                    ArticleItem.dummyItem,
                    ArticleItem.dummyItem,
                ),
                launched = true,
                query = "energie"
            ),
            previewSearchActions(),
        )
    }
}
