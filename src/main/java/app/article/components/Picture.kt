/*
 * Draws an article image across the full width, loaded asynchronously and scaled to fill that
 * width, with caption and credit lines below it unless the style is Collections.
 */
package app.article.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * A picture of an article with its caption and credit; a tap opens it full screen. The
 * collections style draws it without its caption row.
 */
@Composable
fun Picture(
    url: String?,
    caption: String?,
    credits: String?,
    showArticleImages: ArticleStyle,
    onLaunchFullScreen: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        // The caption also serves as the image's content description. Only the image launches full
        // screen; the text below it does not.
        AsyncImage(
            model = url,
            contentDescription = caption,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth().clickable(onClick = onLaunchFullScreen),
        )
        // showArticleImages only decides the text rows: any style but Collections shows the
        // caption at 13sp and the credit at 11sp, each skipped when null. The image is always
        // drawn.
        if (showArticleImages != ArticleStyle.Collections) {
            caption?.let { Text(it, Modifier.padding(horizontal = 15.dp, vertical = 2.dp), fontSize = 13.sp) }
            credits?.let { Text(it, Modifier.padding(horizontal = 15.dp), fontSize = 11.sp) }
        }
    }
}
