package video

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.recommendation.NavAttribute
import com.dallania.module.network.model.VideoTeaserData

/**
 * The video banner: its title and subtitle, the videos and episodes as titles (a tap opens the
 * video's link through [onItemTap]) and the action button's text (a tap hands its link to
 * [onButtonTap]).
 */
@Composable
fun VideoTeaserContent(
    teaser: VideoTeaserData,
    onItemTap: (NavAttribute) -> Unit,
    onButtonTap: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        teaser.title?.let { Text(it, fontSize = 18.sp, fontWeight = FontWeight.Bold) }
        teaser.subtitle?.let { Text(it) }
        (teaser.items.orEmpty() + teaser.episodes.orEmpty()).forEach { video ->
            Text(
                text = video.title.orEmpty(),
                modifier = Modifier.fillMaxWidth()
                    .clickable { onItemTap(NavAttribute(null, null, video.targetUrl)) }
                    .padding(vertical = 6.dp),
            )
        }
        val action = teaser.videoTeaserAction
        if (action?.text != null && action.url != null) {
            Text(
                text = action.text,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { onButtonTap(action.url) }.padding(vertical = 6.dp),
            )
        }
    }
}
