/*
 * Builds one column: optional title and subtitle, then the items followed by the episodes as
 * compact teasers, then an optional secondary button. The button's tap passes the raw action url
 * string to onButtonTap, not a NavAttribute.
 */
package video

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.CompactTeaser
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import com.dallania.module.network.model.VideoTeaserData
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture

/**
 * The video banner: its title and subtitle, the videos and episodes as compact video teasers (a
 * tap opens the video's link through [onItemTap]) and the action button (a tap hands its link to
 * [onButtonTap]).
 */
@Composable
fun VideoTeaserContent(
    teaser: VideoTeaserData,
    onItemTap: (NavAttribute) -> Unit,
    onButtonTap: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        teaser.title?.let { Text(it, Modifier.padding(horizontal = 10.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold) }
        teaser.subtitle?.let { Text(it, Modifier.padding(horizontal = 10.dp)) }
        (teaser.items.orEmpty() + teaser.episodes.orEmpty()).forEach { video ->
            val item = ArticleItem.createEmpty()
                .copy(title = video.title, picture = Picture(video.imageUrl, null, null), video = true, externalUrl = video.targetUrl)
            // Each video fills only title, image url, the video flag and target url (as
            // externalUrl) of an empty ArticleItem; everything else keeps the empty item's values.
            CompactTeaser(item.toTeaserItem(), onItemTap, SectionConfig())
        }
        val action = teaser.videoTeaserAction
        // The button needs an action with both text and url; if the action or either field is
        // null, it is left out.
        if (action?.text != null && action.url != null) {
            Button(
                modifier = Modifier.padding(horizontal = 10.dp),
                text = action.text,
                variant = ButtonVariant2.Secondary,
                onClick = { onButtonTap(action.url) },
            )
        }
    }
}
