/*
 * Shows section recommendations as a column of compact teasers. One file-level interactor is built
 * lazily from the dynamic config module. For each section id, the composable builds a config
 * service, turns its recommendation requests into article flows one after another and collects the
 * latest list as state. Nothing renders until at least one ArticleItem arrives.
 */
package recommendation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.CompactTeaser
import app.di2.AppModule
import app.di2.DynamicConfigModule
import app.network.api.NetworkApi
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapConcat
import section.recommendation.ConfigLocalStorage
import section.recommendation.SectionRecoInteractor
import theme.themedTextStyle

/**
 * File-level and lazy, so every call to sectionRecommendation shares one interactor, created on
 * first use.
 */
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
 * section recommendations service (cached per section) with the request the config service builds
 * (consent, device and user ids, size from the dynamic config) and drawn as compact teasers; a tap
 * goes to [handleAction]. Nothing is drawn until articles arrive.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Composable
fun sectionRecommendation(
    id: String,
    title: String?,
    handleAction: (NavAttribute) -> Unit,
) {
    val context = LocalContext.current.applicationContext
    // Keyed on id: a new section id rebuilds the flow, while recomposition with the same id reuses
    // it.
    val flow = remember(id) {
        // flatMapConcat collects each request's article flow to completion before it starts on the
        // next request.
        DynamicConfigModule.provideConfigService(
            context, Dispatchers.IO, AppModule.provideConfigResolver(), AppModule.provideLoginSessionManager(context)
        ).getRecommendationRequests(id).flatMapConcat(interactor::fetchSectionRecommendations)
    }
    // The initial value is empty, so the first frames draw nothing.
    val articles by flow.collectAsState(emptyList())
    val items = articles.filterIsInstance<ArticleItem>()
    if (items.isEmpty()) return
    Column(Modifier.padding(vertical = 10.dp)) {
        title?.let { Text(it, Modifier.padding(horizontal = 10.dp), style = themedTextStyle(fontSize = 20.sp)) }
        items.forEach { CompactTeaser(it.toTeaserItem(), handleAction, SectionConfig()) }
    }
}
