/*
 * Each section title is a full-width clickable row with 16dp padding inside a lazy column,
 * followed by a divider. The click passes the section's title, its link and the row's position.
 */
package supermenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.Divider
import brand.primaryTextColor
import com.dallania.module.network.model.CompositeBlockSubItems

/** The news sections list: one row a section, a tap hands on its title, link and position. */
@Composable
fun SectionList(sections: List<CompositeBlockSubItems>, onSectionClick: (String, String, Int) -> Unit) {
    LazyColumn(Modifier.fillMaxSize()) {
        // itemsIndexed gives zero-based positions, so a tap on the third row reports index 2.
        itemsIndexed(sections) { index, section ->
            Text(
                text = section.titleOrEmpty,
                color = MaterialTheme.colors.primaryTextColor,
                modifier = Modifier.fillMaxWidth()
                    .clickable { onSectionClick(section.titleOrEmpty, section.uriOrEmpty, index) }
                    .padding(16.dp),
            )
            // The divider follows every row, the last one included.
            Divider()
        }
    }
}
