package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

/**
 * Use with @PreviewParameter(provider = BooleanPreviewProvider::class).
 */
class BooleanPreviewProvider : CollectionPreviewParameterProvider<Boolean>(
    listOf(
        false,
        true
    )
)
