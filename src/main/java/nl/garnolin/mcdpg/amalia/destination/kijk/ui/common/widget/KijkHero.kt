/*
 * Draws the large banner at the top of a Kijk screen: a background image or video, a gradient over
 * it, and a bottom-aligned block with poster, title, description and an optional call-to-action
 * button. KijkHero picks the height and content width from the hero type and device info.
 * KijkHeroBackground then picks between a plain image and a video with a thumbnail shown until
 * playback starts. Text overflow measured while laying out the title and description decides
 * whether tapping that block opens a bottom sheet with the full text.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.background
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceInfo
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkBackgroundVideo
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkHeroData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkHeroData.HeroType
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.utils.ignoreParentPadding
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkHeroData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * Taps on the button are passed up as CallToActionClick through onAction. The only state kept here
 * is the overflow flag and whether the sheet is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun KijkHero(
    data: AmaliaKijkHeroData,
    parentPadding: PaddingValues,
    onAction: (KijkContentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current

    // Setup
    val deviceInfo = LocalAmaliaDeviceInfo.current
    val layoutDirection = LocalLayoutDirection.current
    val colors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current
    // Written from the onTextLayout results of the title and description. When it is true, the
    // text column becomes clickable, and each tap flips showMoreInfo.
    var didTextOverflow by remember { mutableStateOf(false) }
    var showMoreInfo by remember { mutableStateOf(false) }
    // The box below drops the parent padding, so the background can span the full width. These
    // values are then applied to the text column only, to keep the text in line with the rest of
    // the screen.
    val parentStartPadding = parentPadding.calculateLeftPadding(layoutDirection)
    val parentEndPadding = parentPadding.calculateRightPadding(layoutDirection)

    // Constraints
    val heroHeight = when (data.type) {
        HeroType.Featured, HeroType.Show -> KijkHeroDefaults.HeroHeightLarge
        HeroType.Channel, HeroType.Segment, HeroType.Keyword, HeroType.Album, HeroType.Unknown ->
            KijkHeroDefaults.HeroHeightSmall
    }.let { height -> if (deviceInfo.isPhone && deviceInfo.isLandscape) KijkHeroDefaults.HeroHeightSmall else height }

    // Sets how much of the hero width the content column may use. A landscape tablet gets 45%, a
    // portrait tablet or landscape phone 65%, and any other device the full width.
    val columnWidthFraction = when {
        deviceInfo.isTablet && deviceInfo.isLandscape -> 0.45F
        deviceInfo.isTablet && deviceInfo.isPortrait -> 0.65F
        deviceInfo.isPhone && deviceInfo.isLandscape -> 0.65F
        else -> 1F
    }

    // Composition
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(heroHeight)
            .ignoreParentPadding(parentPadding),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The order matters: background first, then the gradient, then the column, so each layer
        // is drawn over the one before.
        KijkHeroBackground(data, Modifier.fillMaxSize())
        KijkHeroGradient(Modifier.fillMaxSize())

        // The spacing is aligned to the bottom, so the content sits at the lower edge of the hero,
        // over the opaque part of the gradient.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(columnWidthFraction)
                .padding(start = parentStartPadding, end = parentEndPadding),
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Bottom),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // The poster is shown only when the data has one. Its URL asks for the poster's
                // size in pixels at the current density, so the image is fetched at the size it is
                // drawn.
                data.posterImage?.let { image ->
                    AsyncImage(
                        model = image.buildUrl(
                            width = with(density) { KijkHeroDefaults.PosterWidth.roundToPx() },
                            height = with(density) { KijkHeroDefaults.PosterHeight.roundToPx() }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .width(KijkHeroDefaults.PosterWidth)
                            .height(KijkHeroDefaults.PosterHeight)
                            .clip(RoundedCornerShape(5.dp)),
                        error = previewPlaceholder(),
                        contentScale = ContentScale.Crop
                    )
                }
                // The weight gives this column whatever width the poster leaves over. Merging the
                // descendants' semantics lets accessibility services read the title and
                // description as one tappable element.
                Column(
                    modifier = Modifier
                        .weight(1F)
                        .clickable(enabled = didTextOverflow) { showMoreInfo = !showMoreInfo }
                        .semantics(mergeDescendants = true) { },
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null title or description is shown as empty text. Title and description
                    // are cut at three and four lines with an ellipsis, which is what sets
                    // hasVisualOverflow.
                    Text(
                        text = data.title ?: "",
                        color = colors.text,
                        overflow = TextOverflow.Ellipsis,
                        style = typography.heading1,
                        maxLines = 3,
                        onTextLayout = { result -> didTextOverflow = result.hasVisualOverflow }
                    )
                    Text(
                        text = data.description ?: "",
                        color = colors.text,
                        overflow = TextOverflow.Ellipsis,
                        style = typography.body1,
                        maxLines = 4,
                        onTextLayout = { result -> didTextOverflow = result.hasVisualOverflow }
                    )
                }
            }

            // The button exists only when a call-to-action link is present. The text is capped at
            // one line, and a null text leaves the button blank.
            data.callToActionLink?.let { link ->
                Button(
                    modifier = Modifier
                        .testTag("HeroPlayButton")
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(5.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.buttonContainer,
                        contentColor = colors.buttonContent
                    ),
                    onClick = { onAction.invoke(KijkContentAction.CallToActionClick(link)) }
                ) {
                    Text(
                        text = data.callToActionText ?: "",
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = typography.button
                    )
                }
            }
        }
    }

    // The sheet shows the same title and description without maxLines, inside a vertical scroll,
    // so text cut off in the hero can be read in full. Dismissing it resets showMoreInfo.
    if (showMoreInfo) {
        ModalBottomSheet(
            containerColor = colors.background,
            onDismissRequest = { showMoreInfo = false }
        ) {
            val scrollState = rememberScrollState()

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = data.title ?: "",
                    color = colors.text,
                    style = typography.heading1,
                    onTextLayout = { result -> didTextOverflow = result.hasVisualOverflow }
                )
                Text(
                    text = data.description ?: "",
                    color = colors.text,
                    style = typography.body1,
                    onTextLayout = { result -> didTextOverflow = result.hasVisualOverflow }
                )
            }
        }
    }
}

/**
 * Uses the video path whenever backgroundVideo is non-null, and otherwise only the static
 * background image.
 */
@Composable
private fun KijkHeroBackground(data: AmaliaKijkHeroData, modifier: Modifier = Modifier) = when (val video = data.backgroundVideo) {
    null -> KijkHeroImage(data.backgroundImage, modifier)
    else -> KijkHeroVideo(data, video, modifier)
}

/**
 * Fades from transparent at the top to the destination background colour at 70% of the height.
 * Below that point the background colour is solid, so light text stays readable over any image.
 */
@Composable
private fun KijkHeroGradient(modifier: Modifier = Modifier) {
    val colors = LocalKijkDestinationColors.current

    Box(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    0.0F to AmaliaColors.transparent,
                    0.7F to colors.background
                )
            )
    )
}

/**
 * Fills the given modifier with a cropped image, built from the size the layout allows.
 */
@Composable
private fun KijkHeroImage(
    image: Image?,
    modifier: Modifier = Modifier,
    fallbackImage: Image? = null
) {
    // The constraints are read here so the requested URL matches the space in pixels that the
    // layout gives this image.
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        val width = with(density) { maxWidth.roundToPx() }
        val height = with(density) { maxHeight.roundToPx() }

        // Build urls
        var imageUrl by remember { mutableStateOf(image?.buildUrl(width = height, height = width, density = Image.Density.HIGH)) }
        // Both URLs are built with remember and no keys, so later changes of size or image do not
        // rebuild them. On a load error, the onError handler swaps imageUrl for fallbackUrl once.
        // For example, if the first URL fails and the fallback is non-null, the fallback is
        // loaded. If that fails too, the two values are equal and nothing changes. A null fallback
        // turns imageUrl into null in the same way, and the error placeholder stays.
        val fallbackUrl = remember { fallbackImage?.buildUrl(width = height, height = width, density = Image.Density.HIGH) }

        // Build image view; on a load error switch to the fallback url once
        AsyncImage(
            modifier = modifier,
            model = imageUrl,
            contentDescription = null,
            error = previewPlaceholder(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            onError = {
                when {
                    (imageUrl != fallbackUrl) -> imageUrl = fallbackUrl
                    else -> return@AsyncImage
                }
            }
        )
    }
}

@Composable
private fun KijkHeroVideo(data: AmaliaKijkHeroData, video: AmaliaKijkBackgroundVideo, modifier: Modifier = Modifier) {
    // Set through the onVideoPlaying callback given to KijkHeroPlayer.
    var isVideoPlaying by remember { mutableStateOf(false) }

    // Build ui
    Box(modifier = modifier) {
        KijkHeroPlayer(
            video = video,
            modifier = Modifier.fillMaxSize(),
            onVideoPlaying = { isVideoPlaying = it }
        )
        // The thumbnail covers the player until playback is reported, and reappears whenever
        // playback stops. If the thumbnail fails to load, it falls back to the plain background
        // image.
        if (!isVideoPlaying) {
            KijkHeroImage(
                image = data.backgroundVideoThumbnail,
                modifier = Modifier.fillMaxSize(),
                fallbackImage = data.backgroundImage
            )
        }
    }
}

/**
 * Renders the hero with sample data, zero parent padding and an empty action handler at each
 * preview screen size.
 */
@Composable
@PreviewScreenSizes
private fun Preview() {
    KijkDestinationPreview(
        content = { KijkHero(getPreviewKijkHeroData(), PaddingValues.Companion.Zero, { }, Modifier.Companion) }
    )
}
