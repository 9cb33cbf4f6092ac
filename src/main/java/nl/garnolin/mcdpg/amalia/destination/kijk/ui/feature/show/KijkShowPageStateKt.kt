/*
 * Builds a sample Content state for previews from fixed share values plus the preview helpers'
 * grid list, hero and page config.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show

import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkHeroData

/**
 * Feedback is enabled here, so the show page toolbar displays its feedback button for this state,
 * and isRefreshing keeps its default false.
 */
internal fun getPreviewVideoShowPageContentState() = KijkShowPageState.Content(
    shareTitle = "Show page",
    shareUrl = "https://www.showpage.example",
    isFeedbackEnabled = true,
    pageData = AmaliaKijkPageData(
        title = "Show page",
        content = persistentListOf(
            getPreviewKijkGridListData()
        ),
        featured = persistentListOf(
            getPreviewKijkHeroData()
        ),
    ),
    pageConfig = getPreviewKijkPageConfig(),
)
