/*
 * Builds a fixed Content state for previews and tests from sample data, with one featured hero and
 * one grid collection. The JvmName annotation pins the Java facade class name.
 */
@file:JvmName("KijkTagPageStateKt")

package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag

import androidx.annotation.VisibleForTesting
import kotlinx.collections.immutable.persistentListOf

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkGridListData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkHeroData

/**
 * Preview content for the video tag page,
 *
 * @return [KijkTagPageState.Content]
 */
@VisibleForTesting
internal fun getPreviewVideoTagPageContentState(): KijkTagPageState.Content {
    // The samples are wrapped in single-item persistent lists, which are passed as the page's
    // featured and content entries.
    val previewHero = persistentListOf(getPreviewKijkHeroData())
    val previewCollections = persistentListOf(getPreviewKijkGridListData())

    val pageData = AmaliaKijkPageData(
        title = "Tag Page",
        content = previewCollections,
        featured = previewHero
    )

    // isRefreshing is left at its default of false, so the preview shows a settled page.
    return KijkTagPageState.Content(pageData)
}
