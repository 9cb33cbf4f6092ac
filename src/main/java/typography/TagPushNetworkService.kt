/*
 * Both styles use the same family: small is 14sp on an 18sp line and large is 16sp on a 20sp line,
 * each with 4sp of leading.
 */
package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import elvenia.theme.ElveNiaEmbedThemeData

/** The embed's two text styles in the given font family. */
object TagPushNetworkService {
    fun createTypography(fontFamily: FontFamily) = ElveNiaEmbedThemeData.Typography(
        small = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, lineHeight = 18.sp),
        large = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, lineHeight = 20.sp),
    )
}
