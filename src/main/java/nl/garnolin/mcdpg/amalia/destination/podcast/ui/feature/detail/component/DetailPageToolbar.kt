/*
 * Draws the detail page's top app bar, with an optional logo in the center, a back button, and a
 * share button that appears only when share info exists. Colors come from the podcast theme
 * composition local. The back button calls onBackClick directly. Sharing goes through onAction as
 * a ShareSerie action carrying the same share info, so the parent screen decides how to share.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailPageToolbar(
    @DrawableRes image: Int?,
    shareInfo: AmaliaPodcastDestinationDetailPageSection.ShareInfo?,
    onAction: (PodcastDetailAction) -> Unit,
    onBackClick: () -> Unit
) {
    // Theme colors are read once per composition: toolbarBackground fills the bar, and
    // toolbarForeground is used for both the back and the share icon.
    val sharedColors = LocalPodcastDestinationTheme.current.colors
    CenterAlignedTopAppBar(
        title = {
            if (image != null) {
                // The logo is drawn only when a drawable id is given, so a null image leaves the
                // title slot empty. heightIn caps it at 45dp, and the null description keeps
                // screen readers from announcing it.
                Image(
                    painter = painterResource(id = image),
                    contentDescription = null,
                    modifier = Modifier.heightIn(max = 45.dp)
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.AutoMirrored.Default.ArrowBack,
                    contentDescription = null
                )
            }
        },
        actions = {
            if (shareInfo != null) {
                // The button exists only when shareInfo is non-null, so a ShareSerie action is
                // never sent without share info.
                IconButton(onClick = { onAction(PodcastDetailAction.ShareSerie(shareInfo)) }) {
                    Icon(
                        imageVector = Icons.Default.Share,
                        contentDescription = null
                    )
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = sharedColors.toolbarBackground,
            navigationIconContentColor = sharedColors.toolbarForeground,
            actionIconContentColor = sharedColors.toolbarForeground
        )
    )
}

/**
 * Both nulls are passed, so the preview shows just the back arrow on the toolbar background.
 */
@Preview
@Composable
fun PreviewDetailPageToolbar() {
    PodcastDestinationPreviewRoot {
        DetailPageToolbar(
            image = null,
            shareInfo = null,
            onAction = {},
            onBackClick = {}
        )
    }
}
