package ticker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.recommendation.NavAttribute
import com.dallania.module.network.model.TickerAction
import com.zenvafen.core.model.data.ArticleItem

/** The news ticker: its articles as titles and, when set, the action's link at the end. */
@Composable
fun TickerContent(
    items: List<ArticleItem>,
    actions: TickerAction,
    handleAction: (NavAttribute) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        items.forEach { article ->
            Text(
                text = article.title.orEmpty(),
                modifier = Modifier.fillMaxWidth()
                    .clickable { handleAction(NavAttribute(article.id, article.trackingEvents, article.externalUrl)) }
                    .padding(vertical = 6.dp),
            )
        }
        if (actions.uri != null && actions.title != null) {
            Text(
                text = actions.title,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { handleAction(NavAttribute(null, null, actions.uri)) }.padding(vertical = 6.dp),
            )
        }
    }
}
