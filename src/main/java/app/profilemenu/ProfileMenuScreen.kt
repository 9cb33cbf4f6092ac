/*
 * Builds the profile menu screen inside a branded toolbar scaffold, driven by the uiState flow of
 * ProfileViewModel. ProfileMenuScreen collects that state and shows one of three things: a loading
 * indicator, an error with a retry that calls collectProfileMenu, or the menu sections built from
 * SectionHeader and MenuItem rows. Each item's destination string is resolved through
 * SettingsDestination.findByDestination, which chooses its icon, tint and subtitle. Clicks return
 * the resolved destination and the raw item through onNavigate. Logging out takes two steps: the
 * button only raises a dialog flag, and logOutAction is handed to the dialog's confirm button.
 */
package app.profilemenu

import androidx.annotation.DrawableRes
import app.loader.LoadingIndicator
import app.toolbar.BrandScreenWithToolbar
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import app.ui.components.Icon as ComponentIcon
import app.ui.components.Divider
import app.ui.components.IconType
import app.ui.components.SizeToken
import app.ui.util.BottomInset
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.NightMode
import brand.primaryBackgroundColor
import com.pritefen.R
import com.dallania.module.network.model.ProfileMenuItem
import settings2.ProfileViewModel
import settings2.ProfileViewModel.MenuState as ProfileMenuData
import settings2.SettingsDestination
import ui.error.showError

/**
 * A menu item with optional icon, title, and subtitle.
 * Clickable to navigate to detail pages.
 */
@Composable
private fun MenuItem(
    @DrawableRes icon: Int? = null,
    tint: Color? = null,
    title: String,
    subtitle: String?,
    onClick: () -> Unit
) = Box(
    contentAlignment = Alignment.CenterStart
) {
    // The clickable modifier comes after defaultMinSize, so the tap target spans the full 44dp
    // minimum height and not just the text.
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 44.dp)
            .clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null tint falls back to Color.Unspecified, which makes the material Icon draw the
        // drawable in its own colors instead of tinting it.
        if (icon != null) Icon(painter = painterResource(icon), contentDescription = null,
            tint = tint ?: Color.Unspecified)
        Column(modifier = Modifier.padding(vertical = 8.dp),
            Arrangement.Top, Alignment.Start) {
            // The title is kept to a single unwrapped line, and anything longer is cut with an
            // ellipsis.
            Text(text = title, maxLines = 1, softWrap = false, overflow = TextOverflow.Ellipsis, style = TextStyle(
                color = colorResource(R.color.menu_item_label_color),
                fontSize = 16.sp, fontWeight = FontWeight.Normal))
            // The subtitle line is emitted only for a non-null subtitle; an empty string still
            // produces an empty second line.
            subtitle?.let { Text(text = it, maxLines = 1, softWrap = false,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = colorResource(R.color.plain_text),
            fontSize = 16.sp, fontWeight = FontWeight.Normal)) }
        }
        // The weighted Spacer takes the leftover row width, pushing the chevron to the row's
        // trailing end.
        Spacer(modifier = Modifier.weight(1f))
        ComponentIcon(type = IconType.ChevronRight, size = SizeToken.XSmall,
            tint = colorResource(R.color.DisclosureControlColor))
    }
}

/**
 * A section header row (non-clickable).
 */
@Composable
private fun SectionHeader(title: String) {
    // SectionHeader has no layout of its own, so this 32dp gap and the title are emitted straight
    // into the caller's Column and separate the header from the section above.
    Spacer(modifier = Modifier.height(32.dp))
    Text(
        text = title,
        modifier = Modifier.padding(vertical = 8.dp),
        style = TextStyle(
            color = colorResource(R.color.heading_text),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    )
}

/**
 * Renders the profile menu. The caller supplies the active night mode, used for the dark mode
 * subtitle, and the callbacks for navigation, logout and back.
 */
@Composable
fun ProfileMenuScreen(activeNightMode: NightMode, profileMenuViewModel: ProfileViewModel,
                      onNavigate: (SettingsDestination, ProfileMenuItem) -> Unit,
                      logOutAction: () -> Unit, navigateBackAction: () -> Unit) =
    BrandScreenWithToolbar(stringResource(R.string.title_profile), navigateBackAction) {
        // The background is applied before the padding so it fills the padded area too. The column
        // scrolls vertically, so long section lists stay reachable.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.primaryBackgroundColor)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every emission of uiState recomposes this column and re-runs the when below.
            val state by profileMenuViewModel.uiState.collectAsState()
            val data = state.profileMenuData

            // Loading and Error replace the menu entirely; only Success shows the sections, the
            // Log Out button and the colophon.
            when (data) {
                is ProfileMenuData.Loading -> LoadingIndicator()
                is ProfileMenuData.Error -> showError(
                    error = data.error,
                    onButtonTap = { profileMenuViewModel.collectProfileMenu() })
                is ProfileMenuData.Success -> {
                    // A missing userInfo counts as logged out, which hides the Log Out button and
                    // shows the log-in variant of the account item.
                    val isLoggedIn = (state.userInfo?.isLoggedIn) ?: false
                    // The dialog flag is remembered inside the Success branch, so it resets to
                    // false whenever the state leaves Success and comes back, for example after a
                    // reload through Loading.
                    val showDialog = remember { mutableStateOf(false) }

                    // The dialog stays visible while the flag is true. Dismissing it clears the
                    // flag, and confirming goes through ConfirmLogOutButton, which receives
                    // logOutAction and the flag.
                    if (showDialog.value) AlertDialog(onDismissRequest = { showDialog.value = false },
                        confirmButton = { ConfirmLogOutButton(logOutAction, showDialog) },
                        dismissButton = { DismissLogOutButton(showDialog) },
                        title = ProfileMenuComposables.textContent3,
                        text = ProfileMenuComposables.textContent4
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Sections render in list order. A null section title skips only the header,
                    // and that section's items are still drawn.
                    data.sections.forEach { section ->
                        section.title?.let { SectionHeader(title = it) }

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The index is kept only to decide where dividers go.
                            section.items.forEachIndexed { idx, item ->
                                val destination = SettingsDestination.findByDestination(item.destination)

                                // Only four destinations get an icon; every other resolved
                                // destination falls to the plain row without an icon, yet still
                                // navigates with that destination.
                                when (destination) {
                                    // When logged in, the row shows the account icon with the
                                    // user's email as subtitle, and a null email leaves no
                                    // subtitle line. When logged out, it shows the log-in icon
                                    // with the server-provided subtitle. No tint is passed, so
                                    // both drawables keep their own colors.
                                    SettingsDestination.MY_ACCOUNT -> MenuItem(
                                        icon = if (isLoggedIn) R.drawable.ic_my_account
                                        else R.drawable.ic_log_in,
                                        title = item.title,
                                        subtitle = if (isLoggedIn) state.userInfo?.email
                                        else item.subtitle,
                                        onClick = { onNavigate(destination, item) },
                                    )

                                    // This row tints its icon with the shared menu icon color and
                                    // shows the item's own subtitle.
                                    SettingsDestination.MY_LIST -> MenuItem(
                                        icon = R.drawable.ic_my_list,
                                        tint = colorResource(R.color.menu_icon_tint_color),
                                        title = item.title,
                                        subtitle = item.subtitle,
                                        onClick = { onNavigate(destination, item) }
                                    )

                                    // The subtitle ignores the item's subtitle and shows the label
                                    // of the night mode passed in by the caller, so it changes
                                    // with activeNightMode.
                                    SettingsDestination.DARK_MODE -> MenuItem(
                                        icon = R.drawable.ic_settings_light_dark_mode,
                                        tint = colorResource(R.color.menu_icon_tint_color),
                                        title = item.title,
                                        subtitle = stringResource(activeNightMode.preferenceKey),
                                        onClick = { onNavigate(destination, item) }
                                    )

                                    // This row uses the same tint and subtitle handling as the
                                    // list row.
                                    SettingsDestination.NOTIFICATIONS -> MenuItem(
                                        icon = R.drawable.ic_settings_notifications,
                                        tint = colorResource(R.color.menu_icon_tint_color),
                                        title = item.title,
                                        subtitle = item.subtitle,
                                        onClick = { onNavigate(destination, item) }
                                    )

                                    else -> MenuItem(title = item.title,
                                        subtitle = item.subtitle, onClick = { onNavigate(destination, item) })
                                }

                                // Dividers go only between items. For example, a section with
                                // three items (lastIndex 2) gets dividers after indexes 0 and 1,
                                // and a single-item section gets none.
                                if (idx < section.items.lastIndex) {
                                    Divider()
                                }
                            }
                        }
                    }

                    // Log Out button (only when logged in)
                    if (isLoggedIn) {
                        // This 34dp gap separates the button from the last section.
                        Spacer(modifier = Modifier.height(34.dp))
                        // Tapping only raises the dialog flag; logOutAction runs only after the
                        // user confirms in the dialog.
                        Button(
                            modifier = Modifier.padding(vertical = 10.dp),
                            text = stringResource(R.string.button_logout),
                            variant = ButtonVariant2.Secondary,
                            fullWidth = true,
                            onClick = { showDialog.value = true }
                        )
                    }

                    // Colophon
                    Spacer(modifier = Modifier.height(16.dp))
                    // The colophon appears in the Success state whether or not the user is logged
                    // in.
                    Colophon()
                }
            }

            // BottomInset sits outside the when, so it is added last in the scrolling column for
            // the loading, error and success states alike.
            BottomInset()
        }
    }
