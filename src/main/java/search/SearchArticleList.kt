/*
 * Builds the search screen from SearchState and reports user actions through the callbacks of
 * SearchInteraction. The query text and the chosen sort order live in saveable local state, so
 * they survive configuration changes; the state object supplies only the initial query. The result
 * area shows exactly one branch, checked in this order: not yet launched, loading, error, nothing
 * found, results.
 */
package search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.compose.common.CompactTeaser
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import app.ui.components.Divider
import com.dallania.module.network.model.Region
import ui.error.showError

/** What the search screen hands back to its fragment: a typed or a popular query, an article or a region to open. */
internal class SearchInteraction(
    val onSearch: (String, SortBy) -> Unit,
    val onOpenArticle: (NavAttribute) -> Unit,
    val onSearchPopularQuery: (String, Boolean, SortBy) -> Unit,
    val onSearchExperienceAll: (Region) -> Unit,
)

/**
 * The search screen of [state]: the query field with its sort order, then the popular queries
 * before a search is launched, a progress indicator while loading, the error screen (try again
 * runs the query again), "no results", or the matching regions and articles.
 */
@Composable
internal fun searchArticlesList(state: SearchState, interaction: SearchInteraction) {
    /**
     * Seeded once from state.searchQuery; later changes to that field do not reset the text in the
     * field.
     */
    var query by rememberSaveable { mutableStateOf(state.searchQuery.orEmpty()) }
    /**
     * Relevance is the default sort on first composition.
     */
    var sortBy by rememberSaveable { mutableStateOf(SortBy.RELEVANCE) }
    Column(Modifier.fillMaxSize()) {
        // The keyboard's search action submits the text as typed, with no trimming.
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { Text(stringResource(R.string.search_hint)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { interaction.onSearch(query, sortBy) }),
        )
        Row(Modifier.padding(horizontal = 16.dp)) {
            // Any SortBy entry other than DATE gets the relevance label.
            SortBy.entries.forEach { order ->
                Text(
                    text = stringResource(if (order == SortBy.DATE) R.string.search_sort_date else R.string.search_sort_relevance),
                    fontWeight = if (order == sortBy) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.clickable {
                        // Changing the order reruns the search only once a first search was
                        // launched; before that it just sets the order for the next search.
                        sortBy = order
                        if (state.launched) interaction.onSearch(query, order)
                    }.padding(end = 16.dp, bottom = 8.dp),
                )
            }
        }
        // Null lists count as empty.
        val articles = state.searchContent.orEmpty()
        val regions = state.regions.orEmpty()
        when {
            // Before the first search the popular queries are shown; tapping one copies it into
            // the field and searches for it with the current sort order.
            !state.launched -> TopSearchResults(topSearchResults = state.topSearchResults.orEmpty()) {
                query = it
                interaction.onSearchPopularQuery(it, true, sortBy)
            }
            // Loading takes precedence over an error or old results.
            state.loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // Try again reruns the field's current text, which may differ from the query that
            // failed.
            state.isError -> showError(onButtonTap = { interaction.onSearch(query, sortBy) }, error = state.error)
            // The no-results text appears only when both regions and articles are empty; a single
            // region still gives a list.
            articles.isEmpty() && regions.isEmpty() -> Text(stringResource(R.string.search_no_results), Modifier.padding(16.dp))
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // Regions come before articles in one lazy list, and each row is followed by a
                // divider.
                items(regions) { region ->
                    Text(
                        text = stringResource(R.string.search_region_experience_all, region.name.orEmpty()),
                        modifier = Modifier.fillMaxWidth().clickable { interaction.onSearchExperienceAll(region) }.padding(16.dp),
                    )
                    Divider()
                }
                items(articles) { article ->
                    CompactTeaser(article.toTeaserItem(), interaction.onOpenArticle, SectionConfig())
                    Divider()
                }
            }
        }
    }
}
