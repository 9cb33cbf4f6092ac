/*
 * Renders one ad slot in Compose. It reads that slot's ad from the shared view model state, places
 * the ad's Android view inside a wrapping FrameLayout, and starts ad observation once the slot
 * enters composition. If the state holds a pending ad URL, it is opened through the ad context
 * when that context is a DeepLinkHandler, and then cleared.
 */
package app.teaser.ad

import app.ads.state.AdArticleViewModel
import app.ads.banner2.AdEvent2
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.DeepLinkHandler
import nl.garnolin.mcdpg.amalia.common.view.ext.detachFromParent

@Composable
fun AdItem(
    adContext: Context,
    staticConfig: Map<*, *>,
    position: Int,
    viewModel: AdArticleViewModel = viewModel()
) {
    val state by viewModel.state.collectAsState()
    // Any event other than an AdContainer leaves adContainer null, and then nothing is drawn for
    // this slot.
    val ad = state.ads[position]
    val adContainer = (ad as? AdEvent2.AdContainer)?.adView
    val targetUrl = state.unhandledAdUrl
    if (targetUrl != null) {
        (adContext as? DeepLinkHandler)?.let {
            it.open(Uri.parse(targetUrl))
        }
        // The URL is cleared even when the context cannot handle deep links, so the same URL is
        // not tried again on the next recomposition.
        viewModel.clearUnhandledAdUrl()
    }
    val context = LocalContext.current
    if (adContainer != null) {
        // The ad view is hidden from accessibility services, because its semantics are cleared and
        // marked invisible.
        Box(modifier = Modifier.clearAndSetSemantics { this.invisibleToUser() }) {
            AndroidView(
                factory = {
                    adContainer
                        .wrapInLayout(context)
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on Unit, so observation starts once when the item enters composition and
    // does not restart if position later changes.
    LaunchedEffect(Unit) {
        viewModel.observeAds(
            viewLifecycleOwner = lifecycleOwner,
            adIndex = position,
            context = adContext,
            config = staticConfig
        )
    }
}

private fun View.wrapInLayout(context: Context): FrameLayout =
    FrameLayout(context).also { frameLayout ->
        val childLayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams = childLayoutParams
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A view can have only one parent, so the ad view is removed from any earlier container
        // before the new FrameLayout takes it.
        detachFromParent()
        frameLayout.addView(this@wrapInLayout)
    }
