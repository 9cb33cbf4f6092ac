package ad.banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

// Paints the SVG data when given, otherwise the fallback drawable.
@Composable
internal fun buildSvgIcon(
    svgData: String?,
    fallback: Int,
): Painter = svgData?.let {
    // The SVG string is passed as its bytes with the fallback resource for errors; a null string
    // skips straight to the fallback painter.
    S5.u_2.a(
        b6.h_2.a_2(LocalContext.current)
            .a(false)
            .s(c6.h_2.d)
            .f(T5.B_2.b_2())
            .e(it.toByteArray())
            .h(fallback)
            .b(),
    )
} ?: painterResource(id = fallback)
