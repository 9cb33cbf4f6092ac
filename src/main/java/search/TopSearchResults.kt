/*
 * Renders a padded column with a one-line header, a divider and a lazily built list. Each row
 * shows one query and is followed by its own divider.
 */
package search

import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.Divider
import app.ui.util.fontFamily

/**
 * Displays the "Top Search Results" section: a section header followed by a tappable list of query strings.
 *
 * This composable renders nothing when [topSearchResults] is empty.
 *
 * [onQuerySubmit] is called with the tapped query string.
 */
@Composable
fun TopSearchResults(
    modifier: Modifier = Modifier,
    topSearchResults: List<String>,
    onQuerySubmit: (String) -> Unit
) {
    // Returning early means the header and divider are not drawn either, so callers do not need to
    // check for an empty list.
    if (topSearchResults.isEmpty()) return
    // The horizontal padding applies to both the header and the list, so the rows line up with the
    // header text.
    Column(modifier = modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
        // The header is cut to a single line with an ellipsis and uses 18.sp text on an 18.sp line
        // height.
        Text(
            text = stringResource(R.string.top_search_results),
            modifier = Modifier.padding(vertical = 8.dp),
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = colorResource(R.color.black),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily("Stag"),
                textAlign = TextAlign.Start
            )
        )
        // This divider separates the header from the list; because every row adds a divider below
        // itself, the last row also ends with one.
        Divider()
        // fillMaxSize lets the list take up the height left in the column below the header.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // No key is passed, so rows are identified by position. Because clickable comes after
            // padding in the modifier chain, the 8.dp vertical padding sits outside the tap area,
            // while minimumInteractiveComponentSize still keeps the whole row at least the minimum
            // touch size.
            items(
                count = topSearchResults.size,
                contentType = { null },
                itemContent = { index ->
                    val query = topSearchResults[index]
                    Text(
                        text = query,
                        modifier = Modifier
                            .fillMaxWidth()
                            .minimumInteractiveComponentSize()
                            .padding(horizontal = 0.dp, vertical = 8.dp)
                            .clickable { onQuerySubmit(query) },
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(R.color.blue),
                            fontSize = 16.sp,
                            fontFamily = fontFamily("Roboto"),
                            textAlign = TextAlign.Start
                        )
                    )
                    Divider()
                }
            )
        }
    }
}
