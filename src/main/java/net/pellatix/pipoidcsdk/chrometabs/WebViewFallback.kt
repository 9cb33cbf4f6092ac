/*
 * Shows a WebView that the caller creates and supplies, under a top app bar with a logo and a
 * close icon. Closing reports a canceled login to PipOidc and finishes the hosting activity. The
 * Scaffold's top padding is passed to WebViewFlow so the web content starts below the bar. No page
 * is loaded here, so the WebView must already be set up by the caller.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.ui.Appearance
import net.pellatix.pipoidcsdk.model.LoginResult

/**
 * Appearance.DARK selects the dark logo and a white close icon; any other value selects the light
 * logo and a black icon. colorRes must be a color resource; it fills the bar background.
 */
@Composable
fun WebViewFallbackLogin(activity: AppCompatActivity, webView: WebView, appearance: Appearance, @ColorRes colorRes: Int) {
    // Only the top inset from paddingValues is used; the bottom and side insets are not applied to
    // the web content.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Image(
                        painter = painterResource(
                            if (appearance == Appearance.DARK) R.drawable.dpg_media_account_logo_dark
                            else R.drawable.dpg_media_account_logo
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 4.dp, end = 32.dp, bottom = 4.dp)
                            .fillMaxWidth()
                    )
                },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Close",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clickable {
                                // Closing the screen reports the login as canceled
                                PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled())
                                activity.finish()
                            },
                        tint = if (appearance == Appearance.DARK) Color.White else Color.Black
                    )
                },
                backgroundColor = colorResource(colorRes),
                elevation = 2.dp
            )
        },
        content = { paddingValues -> WebViewFlow(webView, paddingValues.calculateTopPadding()) }
    )
}

/**
 * The factory returns the given instance instead of building a new view, so that WebView must not
 * already have a parent, since an Android View can be attached to only one.
 */
@Composable
private fun WebViewFlow(webView: WebView, paddingTop: Dp) {
    // There is no update block, so once the factory has run, recomposing with a different webView
    // does not replace the displayed view.
    AndroidView(
        factory = { webView },
        modifier = Modifier
            .padding(top = paddingTop)
            .fillMaxWidth()
    )
}
