/*
 * Builds the push-notification settings screen. PushOverviewScreen asks PushViewModel to load,
 * tracks whether system notifications are enabled in bannerHidden, and lays out a lazy list: an
 * optional enable banner, a status description, primary and secondary channel groups, and one
 * group per tag namespace. NotificationPreferences and TagPushPreferences draw each group as
 * switch rows and end it with a navigation link. A switch reaches onToggle, which calls the view
 * model's subscribe or follow methods. A toggle made while notifications are off also opens the
 * permission dialog. bannerHidden is passed down as categoryEnabled, so switches show as unchecked
 * whenever notifications are off.
 */
package app.elvetor

import android.os.Build
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.dallania.module.network.model.TagPushTag
import com.pritefen.R
import com.pritefen.push.Channels
import com.pritefen.push.PushViewModel
import app.push.suggestions.PermissionAlertDialog
import app.push.suggestions.areNotificationsEnabled
import app.push.suggestions.openNotificationSettings
import app.settings.SettingsDescription
import app.settings.TurnOnNotificationsView
import app.settings.NavigationItem
import app.settings.Preferences
import androidx.compose.material3.HorizontalDivider
import ui.error.showError

@Composable
fun NotificationPreferences(
    primaryChannels: List<Channels>,
    categoryEnabled: Boolean,
    title: String = stringResource(R.string.preference_push_message_channel_primary_channels),
    onToggle: (String, Boolean) -> Unit,
    onNavigate: (NotificationCategory, String?, String) -> Unit
) {
    Preferences(title = title) {
        primaryChannels.forEach { channel ->
            val checked = remember {
                mutableStateOf(categoryEnabled && channel.subscriptionState)
            }
            // Resyncs the remembered value when the group flag or the channel changes; without
            // this it would keep its first value. Example: categoryEnabled false and
            // subscriptionState true shows unchecked, and once categoryEnabled turns true the row
            // becomes checked.
            LaunchedEffect(categoryEnabled, channel) {
                checked.value = categoryEnabled && channel.subscriptionState
            }

            // subscribed gets the raw subscription state, while checked gets the combined, locally
            // editable value.
            PushChannelListItem(
                title = channel.categoryName,
                description = channel.description,
                id = channel.categoryId,
                subscribed = channel.subscriptionState,
                checked = checked.value,
                onCheckedChangeListener = { id, isChecked ->
                    checked.value = isChecked
                    onToggle(id, isChecked)
                }
            )

            HorizontalDivider(thickness = 1.dp)
        }

        // The same localized title is passed as both the second and third argument of onNavigate.
        val favoriteTitle = stringResource(R.string.favorite_view_title_notifications_category)
        NavigationItem(
            text = favoriteTitle,
            onClick = {
                onNavigate(NotificationCategory.NOTIFICATIONS_NEWS, favoriteTitle, favoriteTitle)
            }
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun PushOverviewScreen(
    viewModel: PushViewModel,
    onNavigate: (NotificationCategory, String?, String) -> Unit
) {
    // Keyed on Unit, so loading starts once, when the screen first enters composition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    val state by viewModel.state.collectAsState()

    val context = LocalContext.current

    // Seeded synchronously from the system setting, so the first frame already knows whether to
    // show the banner.
    var bannerHidden by remember { mutableStateOf(areNotificationsEnabled(context.applicationContext)) }

    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older versions
    // null goes to the dialog and the settings helper.
    val permissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }

    var isPermissionAlertShown by remember { mutableStateOf(false) }

    if (isPermissionAlertShown) {
        PermissionAlertDialog(permissionState, context) {
            isPermissionAlertShown = false
        }
    }

    // Re-check whether notifications are enabled whenever the lifecycle state changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleState by lifecycleOwner.lifecycle.currentStateAsState()
    // For example, coming back from system settings moves the lifecycle to RESUMED. This refreshes
    // bannerHidden, which hides the banner and re-enables the switches through categoryEnabled.
    LaunchedEffect(lifecycleState) {
        bannerHidden = areNotificationsEnabled(context.applicationContext)
    }

    // On a load error, a retry view that calls load again replaces the whole list; the early
    // return skips everything below.
    if (state.error) {
        showError(
            onButtonTap = { viewModel.load() },
            error = null
        )
        return
    }

    LazyColumn {
        if (!bannerHidden) {
            item {
                TurnOnNotificationsView(
                    onButtonClick = {
                        openNotificationSettings(permissionState, context)
                    }
                )
            }
        }

        item {
            SettingsDescription(
                text = if (areNotificationsEnabled(LocalContext.current)) {
                    stringResource(R.string.preference_push_message_channel_notifications_not_checked)
                } else {
                    stringResource(R.string.preference_push_message_channel_notifications_disabled)
                }
            )
        }

        // The channel list itself is the item key. When the view model publishes a different list,
        // the item counts as new and its remembered switch states are rebuilt.
        item(key = state.primaryChannels) {
            NotificationPreferences(
                primaryChannels = state.primaryChannels,
                categoryEnabled = bannerHidden,
                title = stringResource(R.string.preference_push_message_channel_news),
                onToggle = { categoryId, isChecked ->
                    // Toggling while notifications are off asks for the permission first.
                    if (!bannerHidden) {
                        isPermissionAlertShown = true
                    }
                    if (isChecked) {
                        // The subscription call runs whether or not the permission dialog was
                        // raised just before.
                        viewModel.subscribeToCategory(categoryId)
                    } else {
                        viewModel.unsubscribeFromCategory(categoryId)
                    }
                },
                onNavigate = onNavigate
            )
        }

        // Secondary channels come straight from the view model, not from state, and are fetched
        // again for the item's contents.
        if (viewModel.getSecondaryChannels().isNotEmpty()) {
            item {
                NotificationPreferences(
                    primaryChannels = viewModel.getSecondaryChannels(),
                    categoryEnabled = bannerHidden,
                    title = stringResource(R.string.preference_push_message_channel_other),
                    onToggle = { categoryId, isChecked ->
                        if (!bannerHidden) {
                            isPermissionAlertShown = true
                        }
                        if (isChecked) {
                            viewModel.subscribeToCategory(categoryId)
                        } else {
                            viewModel.unsubscribeFromCategory(categoryId)
                        }
                    },
                    onNavigate = onNavigate
                )
            }
        }

        // A null allTags or null or empty namespaces list skips all tag groups. Otherwise each
        // namespace gets its own unkeyed item.
        if (state.allTags?.namespaces?.isNotEmpty() == true) {
            state.allTags?.namespaces?.forEach { namespace ->
                item {
                    TagPushPreferences(
                        primaryChannels = namespace.highlightedTags,
                        categoryEnabled = bannerHidden,
                        title = namespace.title,
                        moreLabel = namespace.moreLabel,
                        nameSpaceId = namespace.namespaceId,
                        onToggle = { tagId, isChecked ->
                            if (!bannerHidden) {
                                isPermissionAlertShown = true
                            }
                            if (isChecked) {
                                viewModel.followTag(tagId)
                            } else {
                                viewModel.unfollowTag(tagId)
                            }
                        },
                        onNavigate = onNavigate
                    )
                }
            }
        }

        item {
            // A zero-thickness divider is the last item of the list.
            HorizontalDivider(thickness = 0.0.dp)
        }
    }
}

@Composable
fun TagPushPreferences(
    primaryChannels: List<TagPushTag>,
    categoryEnabled: Boolean,
    title: String = stringResource(R.string.preference_push_message_channel_primary_channels),
    moreLabel: String,
    nameSpaceId: String,
    onToggle: (String, Boolean) -> Unit,
    onNavigate: (NotificationCategory, String?, String) -> Unit
) {
    Preferences(title = title) {
        primaryChannels.forEach { channel ->
            val checked = remember { mutableStateOf(categoryEnabled && channel.isFollowed) }
            LaunchedEffect(categoryEnabled, channel) {
                checked.value = categoryEnabled && channel.isFollowed
            }

            // A null tag name becomes an empty title, and follow changes are reported by tagId.
            PushChannelListItem(
                title = channel.name ?: "",
                description = channel.description,
                id = channel.tagId,
                subscribed = channel.isFollowed,
                checked = checked.value,
                onCheckedChangeListener = { id, isChecked ->
                    checked.value = isChecked
                    onToggle(id, isChecked)
                }
            )

            HorizontalDivider()
        }

        // Opens the namespace's full tag list, passing its id and the group title instead of the
        // fixed category title used for channels.
        NavigationItem(
            text = moreLabel,
            onClick = {
            onNavigate(NotificationCategory.NOTIFICATIONS_TAG_NAMESPACE, nameSpaceId, title)
        })
    }
}
