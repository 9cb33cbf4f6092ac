/*
 * Draws a full-width clickable banner image that reports a BannerClick carrying the banner's
 * content id and link. The image is picked from the banner's size-keyed images using
 * LocalAmaliaDeviceSize: the device size maps to the same-named image size, and when that entry is
 * missing the nearest size with an image is used instead. The picked image's alt text becomes the
 * banner's only accessibility description, and its high-density URL is loaded with Coil.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlin.math.abs
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBannerData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkBannerData
import nl.garnolin.mcdpg.amalia.model.Image

@Composable
internal fun KijkBanner(
    data: AmaliaKijkBannerData,
    onClick: (KijkContentAction.ItemClick) -> Unit,
    modifier: Modifier = Modifier
) {
    val deviceSize = LocalAmaliaDeviceSize.current
    // Keyed on data.images only, so the pick is redone when the image map changes; a device size
    // change with the same images keeps the earlier result.
    val image = remember(data.images) { data.findBestImage(deviceSize) }

    // clearAndSetSemantics drops the children's semantics and sets the alt text, or an empty
    // description when there is no image or alt, which is why the AsyncImage itself passes a null
    // contentDescription.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .clickable {
                // Clicks anywhere on the box send the banner's content id and link, not just
                // clicks on the image.
                onClick(KijkContentAction.ItemClick.BannerClick(data.contentId, data.link))
            }
            .clearAndSetSemantics { contentDescription = image?.alt ?: "" },
        contentAlignment = Alignment.Center
    ) {
        // Width fills the box and height wraps the image; if the load fails, the preview
        // placeholder is shown.
        AsyncImage(
            model = image?.buildUrl(density = Image.Density.HIGH),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            error = previewPlaceholder(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Distance is the gap between declaration positions in ImageSize.entries, and sortedBy is stable,
 * so ties go to the earlier-declared size. Example: with the target at index 1 and images only at
 * indexes 0 and 2, both are 1 away and index 0 wins. Returns null when no size has an image.
 */
private fun AmaliaKijkBannerData.findBestImage(deviceSize: AmaliaDeviceSize): Image? {
    // The when has no else branch, so every AmaliaDeviceSize value needs its own branch here.
    val targetSize = when (deviceSize) {
        AmaliaDeviceSize.Small -> AmaliaKijkBannerData.ImageSize.Small
        AmaliaDeviceSize.Medium -> AmaliaKijkBannerData.ImageSize.Medium
        AmaliaDeviceSize.Large -> AmaliaKijkBannerData.ImageSize.Large
        AmaliaDeviceSize.ExtraLarge -> AmaliaKijkBannerData.ImageSize.ExtraLarge
    }

    // Sort values by distance to target and return the first non-null value (if any)
    return AmaliaKijkBannerData.ImageSize.entries
        .sortedBy { abs(AmaliaKijkBannerData.ImageSize.entries.indexOf(it) - AmaliaKijkBannerData.ImageSize.entries.indexOf(targetSize)) }
        .firstNotNullOfOrNull { images[it] }
}

@Preview
@Composable
private fun KijkBannerPreview() {
    // Uses preview banner data and a no-op click handler.
    KijkDestinationPreview {
        KijkBanner(
            data = getPreviewKijkBannerData(),
            onClick = {}
        )
    }
}
