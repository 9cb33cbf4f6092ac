/*
 * Draws an image carousel teaser as a column: an optional title label above a horizontally
 * scrolling row of tappable images. The composable sets up the column and the saved scroll state,
 * and buildCarouselItems fills the row's LazyListScope with one box per image. Tapping an image
 * passes a NavAttribute with that item's url and tracking events to the caller's callback. Images
 * load through Coil with a placeholder drawable and a crop transformation.
 */
package section.teasers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.recommendation.NavAttribute
import app.section.SectionViewModel
import app.ui.components.Label
import app.ui.components.LabelStyle
import app.ui.util.rememberSavableLazyListState
import coil.request.ImageRequest
import com.dallania.module.network.model.ImageCarouselTeaser
import com.pritefen.R
import app.network.ImageTransformation
import coil.compose.AsyncImage

@Composable
fun ImageCarouselTeaserCompose(
    imageCarouselTeaser: ImageCarouselTeaser,
    onTeaserItemTap: (NavAttribute) -> Unit,
    sectionUseCase: SectionViewModel,
) {
    // The teaser sets the column height, or 112 dp if it is null; a height of 150 gives 150.dp.
    // The row below fills whatever space the title leaves.
    Column(
        modifier = Modifier
            .height((imageCarouselTeaser.height ?: 112).dp)
            .fillMaxWidth()
            .padding(start = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title box appears only for a non-null, non-empty title, so an empty string is
        // treated like a missing one.
        imageCarouselTeaser.title?.takeIf { it.isNotEmpty() }?.let { title ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white)),
                contentAlignment = Alignment.TopStart
            ) {
                Label(text = title, style = LabelStyle.Small)
            }
        }

        // The scroll state is keyed by the hash of a string that includes the section view model's
        // uuid, so carousels in different sections use different keys.
        val listState = rememberSavableLazyListState("imageCarouselItem_${sectionUseCase.uuid}".hashCode())
        LazyRow(
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .fillMaxSize(),
            state = listState,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Passes the LazyRow's own scope so the helper can add items straight into this row.
            buildCarouselItems(imageCarouselTeaser, onTeaserItemTap, this)
        }
    }
}

private fun buildCarouselItems(
    teaser: ImageCarouselTeaser,
    onTeaserItemTap: (NavAttribute) -> Unit,
    lazyListScope: LazyListScope
) {
    // A null image list gives an empty row instead of an error.
    val imageList = teaser.imageList ?: emptyList()

    lazyListScope.items(imageList) { item ->

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .clickable {
                    // Sends null as the first NavAttribute argument and sets only the tracking
                    // events and the item url, which goes in as externalUrl.
                    onTeaserItemTap(
                        NavAttribute(
                            null,
                            trackingEvents = item.trackingEvents,
                            externalUrl = item.url

                        )
                    )
                },
            contentAlignment = Alignment.Center
        ) {

            // The url may be null. The same placeholder drawable is passed to placeholder, error and fallback.
            val imageUrl = item.picture?.url

            // Each image is capped at 80 dp wide, including its padding, and fitted inside that
            // box. CropOptions runs as a Coil transformation on the loaded bitmap.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .placeholder(R.drawable.place_holder_image)
                    .error(R.drawable.place_holder_image)
                    .fallback(R.drawable.place_holder_image)
                    .transformations(ImageTransformation.CropOptions())
                    .build(),
                contentDescription = "image_carousel_image_$imageUrl",
                modifier = Modifier
                    .width(80.dp)
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
