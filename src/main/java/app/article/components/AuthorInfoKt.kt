/*
 * Lays out an author block as a centred column, drawn in this order: an optional bio section, an
 * optional circular avatar, then the author's name and title. Two inputs set the look. The variant
 * string turns on the bio section and the larger avatar. The theme sets the single text colour
 * used by every Text here.
 */
package app.article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.dallania.module.network.model.AuthorInfo

@Composable
fun AuthorInfo(
    data: AuthorInfo,
    theme: ArticleStyle
) {
    // Only the exact string "extended" gives the larger layout; any other value, including null,
    // gives the compact one.
    val extended = data.variant == "extended"
    // The Collections theme forces white text, and every other theme reads the
    // author_info_title_color resource.
    val textColor = if (theme == ArticleStyle.Collections) Color.White else colorResource(R.color.author_info_title_color)

    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Needs both the extended variant and a non-null bio; an empty bio string still passes and
        // renders an empty paragraph.
        if (extended && data.author?.bio != null) {
            Text(
                text = data.author?.bioTitle ?: stringResource(R.string.about_author),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp
                )
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = data.author?.bio ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp
                )
            )
            // A 32dp gap separates the bio section from the avatar, or from the name when there is
            // no image.
            Spacer(Modifier.height(32.dp))
        }

        // Copying the nested property into a local val lets the null check below smart-cast it for
        // the request.
        val image = data.author?.image
        if (image != null) {
            // The placeholder shows while loading and replaces a failed load, so a broken URL
            // still shows an avatar. The SVG decoder lets vector images load. Crop fills the
            // circle clip without letterboxing: 192dp when extended, 92dp otherwise.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
                    .fallback(R.drawable.avatar_placeholder)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(if (extended) 192.dp else 92.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.height(16.dp))
        }

        // The name and title always render, even when author is null; they then show empty
        // strings, so the block never collapses entirely.
        Text(
            text = data.author?.name ?: "",
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = data.author?.title ?: "",
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
    }
}
