package cd

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Design tokens of the shared button: shape, spacing, font names as FontUtils reads them.
object ButtonTokens {
    val borderWidth = 1.dp
    val cornerRadius = 4.dp
    val contentSpacing = 8.dp
    const val fontFamily = "Flama Semicondensed"
    const val fontWeight = "Bold"
    const val textCase = "none"
}

object ThemeTokens {
    val smallColor = Color(0xFFE30613)
    const val smallFontSize = 14f
    val xSmallColor = Color(0xFFE30613)
    const val xSmallFontSize = 12f
}
