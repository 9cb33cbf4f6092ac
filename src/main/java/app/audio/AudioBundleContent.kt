/*
 * Lays out an audio bundle: a padded text block with header, title, marker and a listen button,
 * then a horizontal carousel of the bundle's articles. The articles are converted to ArticleItem
 * so the shared carousel can draw them, and taps and scroll position go back through the
 * callbacks.
 */
package app.audio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.HorizontalCarousel
import app.teaser.SectionConfig
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import app.ui.components.IconType
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture

/**
 * An audio bundle in a section: [header], the bundle's title and [marker], a listen button that
 * plays the whole bundle ([handleClick]) and its articles in a row of compact teasers; a tap on
 * one plays the bundle from it ([autoSelectedIndexToAudioBundle] gets its id), and the last
 * article scrolled into view goes to [audioBundlePlaybackMode].
 */
@Composable
fun AudioBundleContent(
    teaserTitle: String,
    marker: String,
    header: String,
    items: List<AudioBundleArticle>,
    handleClick: () -> Unit,
    autoSelectedIndexToAudioBundle: (String) -> Unit,
    audioBundlePlaybackMode: (Int) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        Column(Modifier.padding(horizontal = 10.dp)) {
            Text(header, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Text(teaserTitle, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(marker)
            // The button's label is the header text, so the header appears twice in this block.
            Button(text = header, icon = IconType.Listen, variant = ButtonVariant2.Primary, onClick = handleClick)
        }
        // Each row becomes an empty ArticleItem with only its id, title, label, picture and paid
        // flag set. The id comes from articleUrl, so articleUrl "a1" yields id "a1".
        val articles = items.map {
            ArticleItem.createEmpty().copy(
                id = it.articleUrl, title = it.title, label = it.label,
                picture = Picture(it.imageUrl, null, null), paidContent = it.subscriptionTag,
            )
        }
        // A tapped item's id is forwarded only when it is not null, and the carousel gets a
        // default SectionConfig.
        HorizontalCarousel(articles, { tap -> tap.id?.let(autoSelectedIndexToAudioBundle) }, audioBundlePlaybackMode, SectionConfig())
    }
}
