/*
 * Draws a tappable row with a cropped thumbnail, a title and an optional episode count, with an
 * optional notifications button below it. The button appears only when the feature set from the
 * composition locals includes push, the item's own pushEnabled flag is set, and the subscription
 * parameters are non-null. The subscription state comes from a flow that the parameters return for
 * the item's urn, collected as Compose state. A local loading flag is raised on each button press
 * and lowered by each emission of that flow, so the button shows a spinner until the state reports
 * back.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkLinkBarData
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.MCDPGKijkDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.R
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.KijkContentAction
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.push.KijkPushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkLink
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.preview.getPreviewKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.theme.LocalKijkDestinationColors
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

/**
 * A tap on the top row sends onClick a KijkLinkBarClick built from the item's contentId and link.
 * The notifications button uses its own handler on the push parameters instead.
 */
@Composable
public fun KijkLinkBar(
    data: AmaliaKijkLinkBarData,
    onClick: (KijkContentAction.ItemClick) -> Unit,
    modifier: Modifier = Modifier,
    pushSubscriptionParameters: KijkPushSubscriptionParameters?
) {
    val density = LocalDensity.current
    val colors = LocalKijkDestinationColors.current
    val features = LocalKijkDestinationFeatures.current
    val typography = LocalAmaliaTypography.current

    // Starts true so the button shows a spinner before the first subscription state arrives, and
    // remember keeps the flag across recompositions.
    var subscribeLoading by remember { mutableStateOf(true) }

    // Push needs both the feature flag and the item flag. If either is off, the button is hidden
    // and the parameters are never asked for a flow.
    val pushEnabled = features.contains(MCDPGKijkDestinationFeature.PUSH_NOTIFICATIONS) && data.pushEnabled
    // With push off or no parameters, a one-item flow of false is collected instead, so
    // collectAsState always has a source and that single emission still clears the loading flag.
    val isSubscribed = if (pushEnabled && pushSubscriptionParameters != null) {
        pushSubscriptionParameters.isSubscribed(data.urn)
    } else {
        flowOf(false)
    }.onEach {
        // The first emitted subscription state ends the initial loading state
        subscribeLoading = false
    }.collectAsState(initial = false)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Only the image-and-text row is clickable. The button sits outside it in the outer
        // Column, so taps on the button do not also fire onClick.
        Row(
            modifier = Modifier
                .clickable { onClick(KijkContentAction.ItemClick.KijkLinkBarClick(data.contentId, data.link)) },
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            val image = data.image
            // The URL asks for the image at the pixel size of its on-screen box: roundToPx
            // converts the dp size at the current density, so at density 2.0 each dp becomes two
            // pixels. A null image gives a null URL.
            val imageUrl = image?.buildUrl(
                width = with(density) { KijkLinkBarDefaults.imageWidth.roundToPx() },
                height = with(density) { KijkLinkBarDefaults.imageHeight.roundToPx() }
            )

            // For a null model or a failed load, Coil draws the error painter, here
            // previewPlaceholder(), because AsyncImage's fallback defaults to error.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(KijkLinkBarDefaults.imageWidth)
                    .height(KijkLinkBarDefaults.imageHeight)
                    .clip(RoundedCornerShape(5.dp)),
                error = previewPlaceholder(),
                contentScale = ContentScale.Crop
            )

            // weight(1f) lets the text column take all the width left after the fixed-size image.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
            ) {
                Text(
                    text = data.text,
                    color = colors.text,
                    style = typography.heading3,
                    modifier = Modifier.fillMaxWidth()
                )

                // When productionCount is null, no count line is drawn. The count is converted
                // with toInt; 1 picks the singular string and any other value, including 0, picks
                // the plural, so 3 passes Plural(3).
                data.productionCount?.let { count ->
                    val countText = when (val intCount = count.toInt()) {
                        1 -> provideString(StringKey.Destination.Common.EpisodesCount.Singular(intCount))
                        else -> provideString(StringKey.Destination.Common.EpisodesCount.Plural(intCount))
                    }

                    Text(
                        text = countText,
                        color = colors.text,
                        style = typography.body1.copy(fontSize = 14.sp, fontWeight = FontWeight.Light)
                    )
                }
            }
        }

        // run makes the parameters the receiver, so onSubscribeClick is their member. The block
        // runs only under the same condition that chose the real subscription flow above.
        pushSubscriptionParameters?.takeIf { pushEnabled }?.run {
            KijkLinkBarButton(
                iconRes = if (isSubscribed.value) {
                    R.drawable.mcdpg_ic_bell_solid
                } else {
                    R.drawable.mcdpg_ic_bell_outline
                },
                text = provideString(StringKey.Destination.Kijk.Common.Notifications),
                onClick = {
                    subscribeLoading = true
                    onSubscribeClick(data.urn, isSubscribed.value)
                },
                loading = subscribeLoading
            )
        }
    }
}

/**
 * Outlined button whose content is a 16 dp leading icon or spinner, a 4 dp gap and the label, all
 * drawn in the theme's outlined-button content colour.
 */
@Composable
private fun KijkLinkBarButton(
    iconRes: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
) {
    val colors = LocalKijkDestinationColors.current
    val typography = LocalAmaliaTypography.current

    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(
            width = 1.dp,
            color = colors.outlinedButtonContent
        ),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = colors.outlinedButtonContainer,
            contentColor = colors.outlinedButtonContent
        ),
    ) {
        // The icon and the spinner share the same 16 dp size, so toggling loading swaps the glyph
        // without changing the button's width.
        if (!loading) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colors.outlinedButtonContent
            )
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = colors.outlinedButtonContent,
                strokeWidth = 2.dp
            )
        }
        Spacer(modifier = Modifier.size(4.dp))
        Text(text = text, style = typography.button)
    }
}

/**
 * Preview with no image and null push parameters. It shows the placeholder thumbnail, the plural
 * count for 3 and no notifications button.
 */
@Preview
@Composable
private fun KijkLinkBarPreview() {
    KijkDestinationPreview {
        val data = AmaliaKijkLinkBarData(
            text = "The Dürüm Twins",
            contentId = "cid",
            image = null,
            urn = "urn",
            productionCount = 3,
            pushEnabled = true,
            link = getPreviewKijkLink(),
            pageConfig = getPreviewKijkPageConfig(),
        )

        KijkLinkBar(
            data = data,
            onClick = { _: KijkContentAction.ItemClick ->
            },
            pushSubscriptionParameters = null
        )
    }
}
