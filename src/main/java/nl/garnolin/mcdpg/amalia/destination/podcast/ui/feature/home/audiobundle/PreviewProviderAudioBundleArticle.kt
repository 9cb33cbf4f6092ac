/*
 * Supplies preview durations in seconds: null, zero, one, a whole minute, and the neighbouring
 * values 90 and 91.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.audiobundle

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

class PreviewProviderAudioBundleArticle :
    CollectionPreviewParameterProvider<Int?>(
        listOf(
            null,
            0,
            1,
            60,
            90,
            91,
        ),
    )
