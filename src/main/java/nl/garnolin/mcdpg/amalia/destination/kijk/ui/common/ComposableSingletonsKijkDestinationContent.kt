package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing

/**
 * List item that only reserves the platform spacing.
 */
internal val platformSpacingItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier.amaliaPlatformSpacing().navigationBarsPadding(),
    )
}
