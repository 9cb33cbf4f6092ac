/*
 * Shows a video indicator only for articles flagged as video and emits nothing otherwise. The live
 * state needs both the section's live-video switch and the article's live flag. Carousel or uno
 * layouts get the small size, and all other layouts get the large one.
 */
package app.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenvafen.core.model.data.ArticleItem
import app.ui.components.IndicatorSize
import app.ui.components.IndicatorState
import app.ui.components.VideoIndicator
import generic.isCarouselOrUno

@Composable
fun VideoPulsationIcon(
    article: ArticleItem,
    modifier: Modifier,
    sectionConfig: SectionConfig,
) {
    // video is nullable, so a null flag counts as not a video.
    if (article.video == true) VideoIndicator(
        modifier = modifier,
        state =
            if (sectionConfig.isLiveVideoEnabled && article.isLive) {
                IndicatorState.LiveState
            } else {
                IndicatorState.DefaultState
            },
        size =
            if (sectionConfig.teaserLayoutFormat.isCarouselOrUno()) {
                IndicatorSize.SmallSize
            } else {
                IndicatorSize.LargeSize
            },
    )
}
