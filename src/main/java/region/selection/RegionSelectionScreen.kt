/*
 * Builds the region picker screen in Compose, driven entirely by a RegionState and reporting user
 * actions through callbacks. RegionSelectionScreen wraps everything in a Scaffold and chooses
 * between an error view, a loading indicator, or the main content. RegionSelectionScreenContent
 * then shows either search results or the default lists (recent, available and grouped unselected
 * regions), each inside a shared card style. Selection from search results and recent rows goes
 * through onRegionReSelected, while available and grouped rows use onRegionSelected.
 */
package region.selection

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.SearchView
import app.loader.LoadingIndicator
import app.region.RegionState
import com.pritefen.R
import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionListItem
import theme.baseFont
import ui.error.showError

/**
 * Sample regions with fixed keys; amsterdam is built with active set to false, the other two with
 * true.
 */
val amsterdam = Region("Amsterdam", key = "020", active = false)
val rotterdam = Region("Rotterdam", key = "010", active = true)
private val eindhoven = Region("Eindhoven", key = "040", active = true)
/**
 * Groups the three regions under one header name, in the order amsterdam, eindhoven, rotterdam
 * rather than alphabetical by field order.
 */
val municipalities = RegionSelectionListItem("Municipalities", listOf(amsterdam, eindhoven, rotterdam))
@Composable
fun RegionSelectionScreen(
    onCloseButtonPressed: () -> Unit,
    removeFromRecentlySelected: (String) -> Unit,
    onRegionSelected: (String) -> Unit,
    onRegionReSelected: (String) -> Unit,
    regionsState: RegionState,
    onSearchFilter: (String) -> Unit,
    onErrorActionTap: () -> Unit,
) {

    // The Scaffold padding is applied first and then another 10dp, so content clears the system
    // bars and the toolbar with a margin.
    Scaffold(
        contentWindowInsets = WindowInsets.systemBars,
        topBar = {
            RegionPickerToolbar(
                onCloseButtonPressed = onCloseButtonPressed,
            )
        },
        backgroundColor = colorResource(2131100866)
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Error is checked before loading, so a state with both isError and loading true shows
            // the error view, not the spinner.
            if (regionsState.isError) {
                showError(error = regionsState.error, onButtonTap = { onErrorActionTap() })
            } else if (regionsState.loading) {
                LoadingIndicator()
            } else {
                // The content function emits several siblings straight into this Column, so the
                // 10dp spacing and centering apply between the search bar and each card it
                // produces.
                RegionSelectionScreenContent(
                    removeFromRecentlySelected,
                    onRegionSelected,
                    onRegionReSelected,
                    regionsState,
                    onSearchFilter
                )
            }
        }
    }

}

/**
 * The shape defaults to 5dp rounded corners and the modifier can be overridden, but the background
 * colour is always the fixed resource.
 */
@Composable
private fun RegionSelectionScreenCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(5.dp),
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = colorResource(2131100905)
    ) { content() }
}

@Composable
private fun RegionSelectionScreenContent(
    removeFromRecentlySelected: (String) -> Unit,
    onRegionSelected: (String) -> Unit,
    onRegionReSelected: (String) -> Unit,
    regionsState: RegionState,
    onSearchFilter: (String) -> Unit,
) {
    // A null searchTerm is passed as an empty string, so the search field never receives null.
    SearchView(
        Modifier,
        onSearchFilter,
        regionsState.searchTerm ?: "",
        onSearchFilter,
        stringResource(2132018093),
    )

    // A blank term such as "   " counts as no search, so the default lists are shown instead of
    // results.
    if (!regionsState.searchTerm.isNullOrBlank()) {
        if (regionsState.searchResultsList.isNotEmpty()) {
            RegionSelectionScreenCard {
                // The minimum height keeps the results card at least 50dp tall even with a single
                // row.
                LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp)) {
                    item(key = "searchHeader") { RegionSelectHeader(stringResource(R.string.search_results)) }
                    items(regionsState.searchResultsList) { item ->
                        Column {
                            // Search rows pass the current term as a last argument, which the
                            // recent and list rows below omit. Tapping one goes through the
                            // re-select callback.
                            RegionItem(item.name, item.key, false, item.active, false, removeFromRecentlySelected, onRegionReSelected, regionsState.searchTerm)
                            Divider(color = colorResource(2131100026))
                        }
                    }
                }
            }
        } else {
            // An empty result for a non-blank term fills the space with one centred, single-line
            // message that is ellipsised if too long.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(2132018082),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = colorResource(2131100867),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(baseFont()),
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                    )
                )
            }
        }
    } else {
        val recentlySelected = regionsState.recentRegionsList
        val configuration = LocalConfiguration.current
        // The recently selected card is hidden in landscape even when the list has entries,
        // leaving more room for the lists below.
        if (recentlySelected.isNotEmpty() && configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            RegionSelectionScreenCard {
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    item(key = "searchHeader") { RegionSelectHeader(stringResource(R.string.recently_selected)) }
                    items(recentlySelected) { item ->
                        Column {
                            // Recent rows pass true for the third argument, where search,
                            // available and grouped rows pass false.
                            RegionItem(item.name, item.key, true, item.active, false, removeFromRecentlySelected, onRegionReSelected)
                            Divider(color = colorResource(2131100026))
                        }
                    }
                }
            }
        }
        // Each available region gets its own card, composed eagerly rather than inside a lazy
        // list.
        regionsState.availableRegionsList.forEach { region ->
            RegionSelectionScreenCard {
                RegionItem(region.name, region.key, false, region.active, true, removeFromRecentlySelected, onRegionSelected)
            }
        }
        // The test tag gives UI tests a stable handle on this list, and the 150dp minimum keeps it
        // visible when the cards above take most of the height.
        RegionSelectionScreenCard {
            LazyColumn(
                Modifier
                    .fillMaxHeight()
                    .heightIn(min = 150.dp)
                    .testTag("unselectedRegionList")
            ) {
                items(regionsState.unselectedRegionsList) { item ->
                    Column {
                        RegionSelectHeader(item.name)
                        Divider(color = colorResource(2131100026))
                        // A group's regions are composed all at once when its lazy item is
                        // composed, not one row at a time.
                        item.regions.forEach { region ->
                            // The currently selected region is shown as active
                            RegionItem(
                                region.name,
                                region.key,
                                false,
                                region.key == regionsState.activeRegion?.key,
                                false,
                                removeFromRecentlySelected,
                                onRegionSelected
                            )
                            Divider(color = colorResource(2131100026))
                        }
                    }
                }
            }
        }
    }
}
