package recommendation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.CompactTeaser
import app.di2.DynamicConfigModule
import app.network.api.NetworkApi
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.Dispatchers
import section.recommendation.ConfigLocalStorage
import section.recommendation.SectionRecoInteractor
import section.recommendation.SectionRecommendationRequest
import theme.themedTextStyle

/** Articles a section recommendation block asks for. */
private const val RECOMMENDATION_SIZE = 5

private val interactor by lazy {
    SectionRecoInteractor(
        DynamicConfigModule.provideConfigRepository(
            Dispatchers.IO,
            DynamicConfigModule.provideSectionRecommendationApi(NetworkApi),
            ConfigLocalStorage(),
        )
    )
}

/**
 * The recommended articles of section [id] under [title], fetched once per section through the
 * section recommendations service (cached per section) and drawn as compact teasers; a tap goes
 * to [handleAction]. Nothing is drawn until articles arrive.
 */
@Composable
fun sectionRecommendation(
    id: String,
    title: String?,
    handleAction: (NavAttribute) -> Unit,
) {
    val flow = remember(id) {
        interactor.fetchSectionRecommendations(
            SectionRecommendationRequest(id, null, null, null, null, RECOMMENDATION_SIZE, "android")
        )
    }
    val articles by flow.collectAsState(emptyList())
    val items = articles.filterIsInstance<ArticleItem>()
    if (items.isEmpty()) return
    Column(Modifier.padding(vertical = 10.dp)) {
        title?.let { Text(it, Modifier.padding(horizontal = 10.dp), style = themedTextStyle(fontSize = 20.sp)) }
        items.forEach { CompactTeaser(it.toTeaserItem(), handleAction, SectionConfig()) }
    }
}
