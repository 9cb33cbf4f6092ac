/*
 * Shows a live-sport sign-in prompt for one piece of content: an optional Compose title above an
 * Android view that the auth provider supplies. KijkAuthView collects the provider's auth-change
 * flow and, on each emission, calls loadAuthView for the content id, which turns the result into a
 * hidden or visible state held in Compose state. KijkAuthViewContent draws from that state alone.
 * This lets the preview pass it a fixed visible state without any provider.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGLiveSportAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.common.view.ext.detachFromParent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkAuthViewData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * The provider defaults to one resolved from the Amalia Koin context when the function is first
 * composed, so callers that pass none need that context set up beforehand.
 */
@Suppress("FunctionName")
@Composable
public fun KijkAuthView(
    data: AmaliaKijkAuthViewData,
    modifier: Modifier = Modifier,
    centerTitle: Boolean = true,
    provider: MCDPGAuthProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // Starting hidden means nothing is drawn until the provider has returned a view.
    var state: KijkAuthViewState by remember { mutableStateOf<KijkAuthViewState>(KijkAuthViewState.HiddenState) }

    // Keyed on contentId: a new id cancels the running collection and starts a fresh one for that
    // id, while each auth change reloads the view for the current id.
    LaunchedEffect(data.contentId) {
        provider.getAuthChangesFlow().collect {
            loadAuthView(provider, state = { state = it }, contentId = data.contentId)
        }
    }
    KijkAuthViewContent(data, state, modifier = modifier, centerTitle = centerTitle)
}

/**
 * Reports through a callback instead of returning a value, so the caller's Compose state is
 * written directly from inside the collecting coroutine.
 */
private suspend fun loadAuthView(
    provider: MCDPGAuthProvider,
    state: (KijkAuthViewState) -> Unit,
    contentId: String,
) {
    val authContent = MCDPGLiveSportAuthContent(contentId)
    // An exception from the provider and a null result both end as HiddenState, so a failed load
    // hides the widget instead of surfacing an error.
    state(
        runCatching { provider.getLiveSportAuthView(authContent) }
            .getOrNull()
            .let { nonNullableView ->
                if (nonNullableView == null) {
                    KijkAuthViewState.HiddenState
                } else {
                    KijkAuthViewState.VisibleState(nonNullableView)
                }
            },
    )
}

@Composable
private fun KijkAuthViewContent(
    data: AmaliaKijkAuthViewData,
    state: KijkAuthViewState,
    modifier: Modifier = Modifier,
    centerTitle: Boolean = true,
) {
    val kijkDestinationColors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current
    val hasState = state is KijkAuthViewState.VisibleState

    // Title and view are shown together only in the visible state; a title is never drawn on its
    // own while the provider gives no view.
    AnimatedVisibility(
        visible = hasState,
        modifier = modifier,
    ) {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxWidth()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // A null title leaves only the provider view; long titles stop at three lines with
                // an ellipsis.
                data.title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.fillMaxWidth(),
                        color = kijkDestinationColors.text,
                        textAlign = if (centerTitle) TextAlign.Center else TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = typography.heading2,
                    )
                }
                if (state is KijkAuthViewState.VisibleState) {
                    // The factory runs once per AndroidView instance. The provider view is first
                    // taken off any earlier parent, because an Android view can have only one
                    // parent and addView rejects a view that still has one. It is then wrapped in
                    // a new FrameLayout.
                    AndroidView(
                        factory = { context ->
                            state.view.detachFromParent()

                            FrameLayout(context).also { container ->
                                container.addView(state.view)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun KijkAuthViewPreview() {
    val context = LocalContext.current

    KijkDestinationPreview {
        val data = AmaliaKijkAuthViewData(
            contentId = "contentId",
            title = AmaliaLoremIpsum.short,
        )

        // Builds a yellow button and passes it as the visible state's view, so the preview renders
        // the full layout without an auth provider; the height here is in pixels.
        val view = AppCompatButton(context).apply {
            setBackgroundColor(AmaliaColors.authYellow.toArgb())
            text = AmaliaLoremIpsum.loremIpsum(2)
            gravity = Gravity.CENTER
            height = 100
        }
        KijkAuthViewContent(data, KijkAuthViewState.VisibleState(view))
    }
}
