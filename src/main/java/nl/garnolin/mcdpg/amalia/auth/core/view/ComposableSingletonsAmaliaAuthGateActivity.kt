package nl.garnolin.mcdpg.amalia.auth.core.view

import androidx.compose.runtime.Composable

// Content shown by the auth gate while it is loading
internal val loadingContent: @Composable () -> Unit = {
    AmaliaAuthLoadingContent()
}
