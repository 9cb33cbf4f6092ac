/*
 * Hosts an existing Android paywall View inside Compose. The view is first detached from any
 * previous parent, because a View can have only one parent, and then added to a FrameLayout. When
 * the composable leaves composition, the container removes its children so the same view can be
 * attached again elsewhere.
 */
package app.article.components

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.view.ext.detachFromParent

@Composable
fun PayWall(payWall: View) {
    val context = LocalContext.current
    val frameLayoutContainer = FrameLayout(context)
    DisposableEffect(Unit) {
        onDispose {
            frameLayoutContainer.removeAllViews()
        }
    }
    AndroidView(factory = {
        payWall.detachFromParent()
        frameLayoutContainer.addView(payWall)
        frameLayoutContainer
    }, modifier = androidx.compose.ui.Modifier.fillMaxWidth())
}
