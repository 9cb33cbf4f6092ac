/*
 * Turns the network list model into ListViewData through toListViewData. The composable then draws
 * one row per item string, starting with a number or a bullet marker and followed by the text.
 */
package app.article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.components.HorizontalAlignment
import app.ui.components.Text
import app.ui.components.TextStyle
import com.dallania.module.network.model.ListComponent

@Composable
fun ListComponent(
    viewData: ListViewData,
    onLinkClicked: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Numbering is one-based: the item at index 2 shows "3.".
        viewData.items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    content = if (viewData.ordered) "${index + 1}." else "•",
                    variant = TextStyle.Button,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .widthIn(min = 24.dp),
                    alignment = HorizontalAlignment.RIGHT
                )
                Text(
                    content = item,
                    variant = TextStyle.Label,
                    onLinkClick = onLinkClicked
                )
            }
        }
    }
}

fun ListComponent.toListViewData(): ListViewData {
    // Components without text are skipped before numbering. Texts [a, null, b] become items [a,
    // b], numbered 1 and 2.
    val items = safeComponents.mapNotNull {
        val text = it.text ?: return@mapNotNull null
        text
    }

    // Only the exact value "ordered" gives numbers; any other listType, or null, gives bullets.
    val ordered = listType == "ordered"

    return ListViewData(items, ordered)
}
