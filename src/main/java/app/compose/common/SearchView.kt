/*
 * Wraps a Material3 outlined text field as a controlled search input. The caller holds the query
 * and must pass each change back through query, because the field shows only that value.
 */
package app.compose.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction

/** A one-line search field: each change goes to [onQueryChange], the keyboard's search key to [onSearch]. */
@Composable
fun SearchView(
    modifier: Modifier,
    onQueryChange: (String) -> Unit,
    query: String,
    onSearch: (String) -> Unit,
    hint: String,
) {
    // The search key sends query as last passed in, not the field's raw text, so a caller that
    // drops changes searches its own stored value.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(hint) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(query) }),
    )
}
