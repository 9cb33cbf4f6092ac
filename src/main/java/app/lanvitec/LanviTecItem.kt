/*
 * Renders one LanviTec row by switching on its subtype. Labels become heading text, articles and
 * videos become compact teasers, and ads are delegated to AdItem. The position argument is used
 * only to tag video click tracking.
 */
package app.lanvitec

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.common.CompactItemWithDivider
import app.recommendation.NavAttribute
import brand.articleDetailHeader
import app.teaser.SectionConfig
import generic.TeaserLayoutFormat
import app.teaser.ad.AdItem
import com.zenvafen.core.model.data.TeaserItem
import com.zenvafen.core.model.data.TrackingEvents
import com.zenvafen.core.model.data.Value

@Composable
fun LanviTecItem(position: Int, lanviTec: LanviTec, onArticleTap: (NavAttribute) -> Unit, adContext: Context) {
    // The when is exhaustive over the sealed class, so a new LanviTec subtype will not compile
    // until it is handled here.
    when (lanviTec) {
        is LanviTec.LabelLanviTec -> {
            Text(
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 5.dp)
                    .semantics {
                        // Marks the label as a heading so accessibility services can jump between
                        // sections.
                        heading()
                    },
                text = stringResource(lanviTec.labelRes),
                style = articleDetailHeader,
            )
        }

        is LanviTec.ArticlesLanviTec -> {
            // Articles keep the tracking events of their converted teaser, unlike videos below.
            CompactItemWithDivider(
                Modifier,
                lanviTec.articleItem.toTeaserItem(),
                onArticleTap,
                SectionConfig(
                    false,
                    false,
                    false,
                    false,
                    TeaserLayoutFormat.COMPACT,
                ),
            )
        }

        is LanviTec.VideosLanviTec -> {
            val teaserItem = lanviTec.articleItem.toTeaserItem()
            // Tracks clicks with this row's list position and the teaser id; for example, a video
            // at position 3 reports 3 in list "cross_promotion".
            val trackingEvents = listOf(TrackingEvents("teaser_click", Value("player", position, element = null, topic = null, content_id = teaserItem.id, list = "cross_promotion")))

            val lanviTecTeaser = lanviTec.articleItem
            // Uses the same compact SectionConfig as articles, so both row kinds share one layout.
            CompactItemWithDivider(
                Modifier,
                teaserItem.copy(video = true, videoId = lanviTecTeaser.url, trackingEvents = trackingEvents),
                onArticleTap,
                SectionConfig(
                    false,
                    false,
                    false,
                    false,
                    TeaserLayoutFormat.COMPACT,
                ),
            )
        }

        is LanviTec.ADPromo -> {
            // The ad key passed is the hash of the whole ADPromo, not adKey, so two promos with
            // equal fields get the same key.
            AdItem(adContext, lanviTec.staticConfig, lanviTec.hashCode())
        }
    }
}
