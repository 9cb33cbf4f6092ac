/*
 * Lays out a dossier block in one column with 10 dp above and below it: a bold title, an optional
 * picture teaser, then plain title rows. Taps on the picture and on the rows share one callback,
 * while a tap on the title goes to linkOpener instead.
 */
package dossier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import brand.primaryTextColor
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import com.dallania.module.network.model.DossierTeaser
import com.zenvafen.core.model.data.ArticleItem
import generic.GenericTeaser
import generic.TeaserLayoutFormat

/**
 * A dossier in a section: its title (a tap opens the dossier through [linkOpener]), its primary
 * article as a picture teaser and the next articles up to the dossier's skip count as titles; an
 * article tap goes to [handleAction].
 */
@Composable
fun DossierTeaserCompose(
    teaser: DossierTeaser,
    handleAction: (NavAttribute) -> Unit,
    linkOpener: (String) -> Unit,
    sectionConfig: SectionConfig,
) {
    // Packs the article's id, tracking events and external URL into a NavAttribute. It is shared
    // so that the picture and the rows report taps the same way.
    val open: (ArticleItem) -> Unit = { handleAction(NavAttribute(it.id, it.trackingEvents, it.externalUrl)) }
    Column(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        Text(
            text = teaser.displayTitle,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.primaryTextColor,
            modifier = Modifier.fillMaxWidth().clickable { linkOpener(teaser.displayId) }.padding(10.dp),
        )
        // A null or blank primary id leaves out the picture, but the rows below still show.
        if (!teaser.primaryItem.id.isNullOrBlank()) {
            GenericTeaser(
                item = teaser.primaryItem,
                onClick = open,
                modifier = Modifier.fillMaxWidth().aspectRatio(1.333f),
                sectionConfig = sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.UNO),
            )
        }
        // Shows at most skipCount articles from the start of the list, or fewer if the list is
        // shorter. A missing title shows as empty text but stays tappable.
        teaser.articles.take(teaser.skipCount).forEach { article ->
            Text(
                text = article.title.orEmpty(),
                color = MaterialTheme.colors.primaryTextColor,
                modifier = Modifier.fillMaxWidth().clickable { open(article) }.padding(10.dp),
            )
        }
    }
}
