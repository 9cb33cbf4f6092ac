/*
 * Shows a loading placeholder: a fixed teaser image scaled to full width, with a progress bar laid
 * over its top edge unless the article_tablet_layout boolean resource is true.
 */
package app.article.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.pritefen.R

@Composable
fun ArticleLoadingTemplate(modifier: Modifier) {

    // The caller's modifier applies only to this Box; TopCenter alignment places the progress bar
    // on the image's top edge.
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        Image(
            painterResource(id = R.drawable.articledetailteaser),
            contentDescription = "loading_image",
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        if (!LocalContext.current.resources.getBoolean(R.bool.article_tablet_layout)) {
            // No progress value is passed, so the bar animates indefinitely.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(id = R.color.primary),
                trackColor = colorResource(id = R.color.white)
            )
        }
    }
}
