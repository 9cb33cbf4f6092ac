/*
 * Builds this destination's app bars on top of AmaliaAppBar. The general toolbar puts caller
 * content in the title slot. The logo variant fills that slot with the brand image. Both pass the
 * modifier, back handler and actions straight through, so either shows a back icon only when
 * onBackClick is non-null.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.common.compose.appbar.AmaliaAppBar
import nl.garnolin.mcdpg.amalia.common.compose.appbar.AmaliaAppBarDefaults
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.local.LocalKijkDestinationIcons
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.preview.KijkDestinationPreview

/**
 * Title-only wrapper around AmaliaAppBar. Content fills the title slot, and a null onBackClick leaves
 * the navigation slot empty.
 */
@Composable
fun KijkDestinationToolbar(
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    AmaliaAppBar(
        modifier = modifier,
        navigationIcon = {
            // The back icon is only shown when a back handler is provided
            onBackClick?.let { AmaliaAppBarDefaults.BackIcon(it) }
        },
        actions = actions,
        content = content
    )
}

/**
 * Reuses KijkDestinationToolbar, so the back icon and actions behave exactly as in the plain
 * toolbar and only the title content differs.
 */
@Composable
fun KijkDestinationLogoToolbar(
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The logo resource is read from the composition-local icon set, so the enclosing provider
    // decides which brand image is drawn.
    val icons = LocalKijkDestinationIcons.current
    KijkDestinationToolbar(
        modifier = modifier,
        onBackClick = onBackClick,
        actions = actions,
        content = {
            Image(
                painter = painterResource(id = icons.brandLogo),
                contentDescription = null
            )
        }
    )
}

/**
 * Previews the toolbar with all defaults, so only the bare bar renders, with no back icon, actions
 * or title.
 */
@Preview
@Composable
private fun KijkDestinationToolbarPreview() = KijkDestinationPreview(
    content = {
        KijkDestinationToolbar()
    }
)
