/*
 * Builds a Compose painter from optional SVG markup by loading it through Coil with an SVG
 * decoder, else uses a drawable resource.
 */
package ad.banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size

// Paints the SVG data when given, otherwise the fallback drawable.
@Composable
internal fun buildSvgIcon(
    svgData: String?,
    fallback: Int,
): Painter = svgData?.let {
    // The markup's bytes are the request data, so the SVG is decoded from memory at its own size;
    // on a load error the fallback shows.
    rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .allowHardware(false)
            .size(Size.ORIGINAL)
            .decoderFactory(SvgDecoder.Factory())
            .data(it.toByteArray())
            .error(fallback)
            .build(),
    )
} ?: painterResource(id = fallback)
