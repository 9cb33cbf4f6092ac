package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.shows

import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkPageConfig

/**
 * Preview state of the all-shows page: one grid of show posters.
 */
internal val previewKijkShowsPageContentState = KijkShowsPageState.Content(
    pageData = AmaliaKijkPageData(
        title = "Programma's",
        content = persistentListOf(getPreviewKijkGridListData()),
        featured = persistentListOf(),
    ),
    pageConfig = getPreviewKijkPageConfig(),
)
