/*
 * Supplies six integer preview parameters, from 300 to 1000, for Compose previews.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

internal class PreviewProviderCurrentAudioSectionMain : CollectionPreviewParameterProvider<Int>(listOf(300, 400, 500, 600, 700, 1000))
