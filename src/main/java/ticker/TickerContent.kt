/*
 * Stacks every ticker article as a CompactTeaser with a new default SectionConfig, followed by an
 * optional secondary button. The button's tap sends only the action uri, with no id or tracking
 * events, to handleAction.
 */
package ticker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.CompactTeaser
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import com.dallania.module.network.model.TickerAction
import com.zenvafen.core.model.data.ArticleItem

/** The news ticker: its articles as compact teasers and, when set, the action's link as a button at the end. */
@Composable
fun TickerContent(
    items: List<ArticleItem>,
    actions: TickerAction,
    handleAction: (NavAttribute) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        // The items sit in a plain Column, not a lazy list, so every teaser of the ticker is
        // composed at once.
        items.forEach { CompactTeaser(it.toTeaserItem(), handleAction, SectionConfig()) }
        // The button needs both uri and title; if either is null, it is left out.
        if (actions.uri != null && actions.title != null) {
            Button(
                modifier = Modifier.padding(horizontal = 10.dp),
                text = actions.title,
                variant = ButtonVariant2.Secondary,
                onClick = { handleAction(NavAttribute(null, null, actions.uri)) },
            )
        }
    }
}
