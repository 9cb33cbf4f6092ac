/*
 * Builds a text style from the article_audio font, the system dark-theme setting and the given sp
 * sizes, then renders ElveNiaEmbedInternal inside ElveNiaEmbedTheme with that style, passing
 * metadata and initialWords through unchanged.
 */
package elvenia.view

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import elvenia.R
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata
import elvenia.theme.ElveNiaEmbedTheme
import typography.TextStyleFactory

@Composable
fun ElveNiaEmbedRoot(
    metadata: MCDPGElveNiaMetadata,
    textSizeInSp: Long,
    textLineHeightInSp: Long,
    initialWords: List<MCDPGInitialWord>? = null,
) {
    val fontFamily: FontFamily = FontFamily(Font(R.font.article_audio, FontWeight.Normal))
    // Read during composition, so a system theme change recomposes this and rebuilds the style.
    val isDark = isSystemInDarkTheme()
    val textStyle = TextStyleFactory.createTextStyle(isDark, textSizeInSp, textLineHeightInSp, fontFamily)
    ElveNiaEmbedTheme(
        theme = textStyle,
        content = {
            ElveNiaEmbedInternal(
                metadata = metadata,
                initialWords = initialWords
            )
        }
    )
}
