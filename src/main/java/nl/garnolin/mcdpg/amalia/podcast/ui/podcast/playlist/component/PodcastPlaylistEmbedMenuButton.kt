/*
 * Shows a transparent icon button with a white vertical-dots icon that opens a fixed-width
 * dropdown menu. One remembered boolean controls whether the menu is expanded: the button sets it
 * true, and dismissal, the Close item and the About item each set it false. The About item closes
 * the menu before calling onToggleAbout, so the callback runs with the menu already marked closed.
 * When the screen reader flag from the composition local is set, a Close item appears above About.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.accessibility.AmaliaLocalScreenReaderActive
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Menu button of the podcast playlist embed, opening a dropdown with an "about" option.
 */
@Composable
fun PodcastPlaylistEmbedMenuButton(
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Kept across recompositions and starting false, so the menu is collapsed when the button
    // first appears.
    var showMenu by remember { mutableStateOf(false) }
    val isScreenReaderActive = AmaliaLocalScreenReaderActive.current

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The icon has a null content description, so the button has no spoken label of its own.
        IconButton(
            onClick = { showMenu = true },
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
                contentColor = Color.White
            ),
            content = {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null
                )
            }
        )

        // Tapping outside the menu or pressing back calls onDismissRequest, which collapses it.
        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false },
            modifier = Modifier.width(180.dp),
            containerColor = AmaliaColors.white
        ) {
            // Screen reader users get an explicit item to close the menu
            if (isScreenReaderActive) {
                DropdownMenuItem(
                    text = {
                        Text(text = "Close")
                    },
                    onClick = {
                        showMenu = false
                    }
                )
            }
            DropdownMenuItem(
                text = {
                    Text(text = "About")
                },
                onClick = {
                    showMenu = false
                    onToggleAbout()
                }
            )
        }
    }
}
