/*
 * Renders an article cover as a 3:4 cropped image loaded with Coil, with an optional label badge
 * and an optional selectable title stacked at its bottom-left over a gradient scrim. The image
 * request branches on Compose inspection mode: previews get a placeholder only, while at run time
 * the url is loaded with SVG decoding enabled. Label and title are independent, so either, both or
 * neither may appear.
 */
package app.article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.ButtonVariant
import app.ui.components.Icon as IconPainter
import app.ui.components.LabelStyle
import app.ui.components.SizeToken
import app.ui.util.fontFamily
import app.ui.util.fontWeight
import androidx.compose.ui.platform.LocalInspectionMode
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.pritefen.extension.withGradientBehindContent

@Composable
fun CoverPhoto(url: String?, label: String? = null, title: String? = null) {
    // The 3:4 aspect ratio fixes the box height from its width, so the cropped image and the
    // overlay share the same bounds whatever the photo's own proportions.
    Box(
        modifier = Modifier.aspectRatio(3f / 4f),
        contentAlignment = Alignment.Center
    ) {
        // The label doubles as the image's content description; with no label, the image has none.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .apply {
                    // Previews only show a local placeholder instead of loading the image
                    if (LocalInspectionMode.current) {
                        placeholder(R.drawable.ic_wallpaper)
                    } else {
                        // A null url falls through to the fallback drawable and a failed load to
                        // the error drawable; both use the same default image as the loading
                        // placeholder, so the user sees one picture in all three cases.
                        data(url)
                        placeholder(R.drawable.ic_placeholder_default)
                        error(R.drawable.ic_placeholder_default)
                        fallback(R.drawable.ic_placeholder_default)
                        // The SVG decoder factory lets vector URLs decode alongside bitmap
                        // formats.
                        decoderFactory(SvgDecoder.Factory())
                    }
                }
                .build(),
            contentDescription = label,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        // Pinned to the bottom-left of the box with the gradient scrim drawn behind its content,
        // so the label and title sit over the photo's lower edge.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .withGradientBehindContent(colorResource(id = R.color.color_infrastructure_gradient_scrim_default), 0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (label != null) {
                // clearAndSetSemantics replaces the icon and the uppercased text with one node
                // announcing the label, so accessibility services read it once and in its original
                // case.
                Row(
                    modifier = Modifier
                        .background(color = colorResource(ButtonVariant.Primary.backgroundColor))
                        .padding(horizontal = 6.dp)
                        .height(25.dp)
                        .clearAndSetSemantics { contentDescription = label },
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconPainter(
                        painter = painterResource(id = R.drawable.ic_card_back),
                        tint = Color.Unspecified,
                        size = SizeToken.XSmall,
                    )

                    // Kotlin's uppercase() is locale-independent; the line height matches the
                    // value used for the font size, and text longer than one line ends in an
                    // ellipsis.
                    Text(
                        text = label.uppercase(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(id = ButtonVariant.Primary.borderColor),
                            fontSize = LabelStyle.Small.color,
                            fontWeight = fontWeight(ButtonVariant.Primary.label),
                            fontFamily = fontFamily(ButtonVariant.Primary.contentDescription),
                            lineHeight = LabelStyle.Small.color * 1f,
                        )
                    )
                }
            }

            if (title != null) {
                // Wrapping the title in a SelectionContainer lets the user select and copy it.
                SelectionContainer {
                    Title(text = title, style = ArticleStyle.Collections)
                }
            }
        }
    }
}
