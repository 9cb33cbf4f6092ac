package app.audio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * An audio bundle in a section: [header], the bundle's title and [marker], a play button that
 * plays the whole bundle ([handleClick]) and its articles in a row; a tap on one plays the bundle
 * from it ([autoSelectedIndexToAudioBundle] gets its id), and the last article scrolled into view
 * goes to [audioBundlePlaybackMode].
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
    val listState = rememberLazyListState()
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }.collect(audioBundlePlaybackMode)
    }
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        Text(header, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Text(teaserTitle, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(marker)
        Text(
            text = "▶ $header",
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clickable { handleClick() }.padding(vertical = 8.dp),
        )
        LazyRow(state = listState) {
            itemsIndexed(items) { _, article ->
                Column(Modifier.width(160.dp).clickable { autoSelectedIndexToAudioBundle(article.articleUrl) }.padding(end = 10.dp)) {
                    article.label?.let { Text(it, fontSize = 12.sp) }
                    Text(article.title)
                    Text("${article.totalTimeSpan / 60}:${"%02d".format(article.totalTimeSpan % 60)}", fontSize = 12.sp)
                }
            }
        }
    }
}
