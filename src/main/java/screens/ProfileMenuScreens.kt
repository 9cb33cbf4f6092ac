package screens

import androidx.compose.runtime.Composable
import app.profilemenu.ProfileMenuScreen
import com.dallania.module.network.model.ProfileMenuItem
import settings2.ProfileViewModel
import settings2.SettingsDestination
import theme.AppTheme

/** The profile menu in the given theme: its night mode is the dark-mode item's subtitle. */
@Composable
fun drawProfileMenuScreen(
    theme: AppTheme,
    viewModel: ProfileViewModel,
    onDestinationClick: (SettingsDestination, ProfileMenuItem) -> Unit,
    onLogout: () -> Unit,
    navigateBack: () -> Unit,
) = ProfileMenuScreen(theme.nightMode, viewModel, onDestinationClick, onLogout, navigateBack)
