/*
 * Opens full screen through start(), which packs the Image items and the tapped URL into the
 * intent; onCreate unpacks them into a horizontal pager whose pages each show one zoomable picture
 * with its caption line. One zoom value is shared by all pages: whichever picture reports a zoom
 * writes it, and the pager only lets the user swipe while that value is at most 1.
 */
package com.pritefen.article.imagegallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import imagegallery.ZoomableImage

/**
 * The article's pictures full screen, one a page, opened at the tapped one; each picture zooms
 * with a pinch or a double tap, and paging stops while a picture is zoomed in.
 */
class ImageGalleryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, and so a pager with no pages.
        val images = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_IMAGES, Image::class.java).orEmpty()
        val selected = intent.getStringExtra(EXTRA_SELECTED_URL)
        // indexOfFirst gives -1 when the URL is null or not in the list, so the gallery then opens
        // at the first page; for URLs a, b and c with b selected it opens at page 1.
        val start = images.indexOfFirst { it.url == selected }.coerceAtLeast(0)
        setContent {
            val pagerState = rememberPagerState(start) { images.size }
            var zoom by remember { mutableFloatStateOf(1f) }
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = zoom <= 1f,
                modifier = Modifier.fillMaxSize().background(Color.Black),
            ) { page ->
                val image = images[page]
                Box(Modifier.fillMaxSize()) {
                    ZoomableImage(model = image.url, modifier = Modifier.fillMaxSize(), onZoom = { zoom = it })
                    // Caption and credit are joined with a dot and nulls are dropped: caption Sea
                    // with a null credit gives Sea, and two nulls give an empty text, which is not
                    // drawn.
                    val text = listOfNotNull(image.caption, image.credit).joinToString(" · ")
                    if (text.isNotEmpty()) {
                        Text(text, color = Color.White, modifier = Modifier.align(Alignment.BottomStart).padding(16.dp))
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_IMAGES = "images"
        private const val EXTRA_SELECTED_URL = "selectedUrl"

        /** Opens the gallery over [images] (the article's [Image]s; other items are skipped) at [selectedUrl]. */
        fun start(activity: Activity, images: List<Any>, selectedUrl: String?) {
            // Only Image items reach the extra. They are copied to an ArrayList, which the
            // parcelable list extra needs.
            activity.startActivity(
                Intent(activity, ImageGalleryActivity::class.java)
                    .putParcelableArrayListExtra(EXTRA_IMAGES, ArrayList(images.filterIsInstance<Image>()))
                    .putExtra(EXTRA_SELECTED_URL, selectedUrl)
            )
        }
    }
}
