/*
 * Draws an optional bold title and subtitle, one clickable row per article with its rank and
 * title, then an optional action link. Every tap goes to handleAction. An article tap carries its
 * id, tracking events and external url; the action tap carries a null id, the action's tracking
 * events and its uri.
 */
package toplist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import com.dallania.module.network.model.TeaserListAction
import com.zenvafen.core.model.data.ArticleItem

/** A numbered list of articles under a title and subtitle, with the list's action link at the end. */
@Composable
fun TeaserTopListTeaser(
    articles: List<ArticleItem>,
    title: String?,
    subtitle: String?,
    sectionConfig: SectionConfig,
    action: TeaserListAction,
    handleAction: (NavAttribute) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        title?.let { Text(it, fontSize = 18.sp, fontWeight = FontWeight.Bold) }
        subtitle?.let { Text(it, fontSize = 14.sp) }
        articles.forEachIndexed { index, article ->
            Row(
                Modifier.fillMaxWidth()
                    .clickable { handleAction(NavAttribute(article.id, article.trackingEvents, article.externalUrl)) }
                    .padding(vertical = 6.dp),
            ) {
                // The rank is the index plus one, so the first article shows 1 and the tenth shows
                // 10.
                Text("${index + 1}", fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 10.dp))
                // A null article title shows as empty text next to its rank.
                Text(article.title.orEmpty())
            }
        }
        // The link needs both uri and title; if either is missing, no action row is drawn.
        if (action.uri != null && action.title != null) {
            Text(
                text = action.title,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { handleAction(NavAttribute(null, action.trackingEvents, action.uri)) }.padding(vertical = 6.dp),
            )
        }
    }
}
