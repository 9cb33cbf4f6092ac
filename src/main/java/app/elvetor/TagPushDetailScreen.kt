/*
 * Renders the per-tag push settings screen from the view model's state. On error it shows an error
 * view whose button clears the push state. Otherwise it shows a lazy column with an optional
 * turn-on-notifications banner, a description, one toggle row per tag of the selected namespace,
 * and a trailing loading indicator. Each row keeps local checked state derived from the tag's
 * followed flag and whether notifications are enabled. Toggling a row writes that state first and
 * then asks the view model to follow or unfollow the tag.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.elvetor

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import app.push.suggestions.areNotificationsEnabled
import app.push.suggestions.openNotificationSettings
import app.settings.settingsDescription
import app.settings.TurnOnNotificationsView
import app.ui.components.Divider
import app.loader.LoadingIndicator
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.pritefen.R
import com.pritefen.push.PushViewModel
import ui.error.showError

@Composable
fun TagPushDetailScreen(viewModel: PushViewModel) {
    // Every new state from the view model recomposes the screen, and its error flag chooses
    // between the two layouts below.
    val state by viewModel.state.collectAsState()
    val currentContext = LocalContext.current
    // Read when the screen is composed and again whenever its lifecycle state changes, so returning
    // from system settings refreshes the banner, as PushOverviewScreen does.
    val notificationsEnabled = remember {
        mutableStateOf(areNotificationsEnabled(currentContext.applicationContext))
    }
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    LaunchedEffect(lifecycleState) {
        notificationsEnabled.value = areNotificationsEnabled(currentContext.applicationContext)
    }
    // The POST_NOTIFICATIONS runtime permission exists only from API 33, so on older versions the
    // permission is null and the settings opener receives null.
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }

    if (state.error) {
        // Tapping the error view's button clears the view model's push state.
        showError(onButtonTap = { disableNotifications(viewModel) }, error = null)
    } else {
        LazyColumn {
            buildContent(
                state = state,
                enabled = notificationsEnabled,
                permission = permission,
                context = currentContext,
                viewModel = viewModel,
                scope = this,
            )
        }
    }
}

/**
 * Items are added through scope, which the caller passes as the same LazyListScope as the
 * receiver. They appear in order: banner, description, tags, then loading.
 */
private fun LazyListScope.buildContent(
    state: ElveTorListState,
    enabled: MutableState<Boolean>,
    permission: PermissionState?,
    context: Context,
    viewModel: PushViewModel,
    scope: LazyListScope,
) {
    // The banner is added only while notifications are off.
    if (!enabled.value) {
        scope.item {
            TurnOnNotificationsView {
                openSettings(permission, context)
            }
        }
    }

    scope.item {
        settingsDescription(stringResource(id = R.string.app_settings_push_per_tag))
    }

    // A null namespace or null tag list adds no rows, but the description and loading items still
    // appear.
    state.selectedNamespace?.tags?.forEach { tag ->
        scope.item {
            // A tag only shows as followed while notifications are enabled
            val followed = remember(tag.tagId, tag.isFollowed) { mutableStateOf(enabled.value && tag.isFollowed) }
            // This runs again whenever the enabled flag changes. It re-derives the checked value
            // from the model flag and overwrites any local toggle.
            LaunchedEffect(enabled.value) {
                updateFollowed(
                    followed = followed,
                    value = enabled.value && tag.isFollowed,
                )
            }
            // Keyed on the view model and the row's followed state, so the lambda writes the
            // state of the tag currently shown in this item.
            val onToggle = remember(viewModel, followed) {
                { tagId: String, isOn: Boolean ->
                    onFollowChanged(
                        viewModel = viewModel,
                        followed = followed,
                        tagId = tagId,
                        isOn = isOn,
                    )
                }
            }

            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null name falls back to an empty title. The subscribed and checked values can
                // differ: a followed tag with notifications off passes true and false.
                PushChannelListItem(
                    title = tag.name ?: "",
                    description = tag.description,
                    id = tag.tagId,
                    subscribed = tag.isFollowed,
                    checked = followed.value,
                    onCheckedChangeListener = onToggle,
                )

                Divider()
            }
        }
    }

    // The loading indicator is always the last item, whatever the state holds.
    scope.item {
        LoadingIndicator()
    }
}

/**
 * Forwards the possibly null permission state so the shared helper can handle both API levels.
 */
private fun openSettings(
    permission: PermissionState?,
    context: Context,
) {
    openNotificationSettings(permission, context)
}

private fun disableNotifications(viewModel: PushViewModel) {
    viewModel.clearPushState()
}

private fun onFollowChanged(
    viewModel: PushViewModel,
    followed: MutableState<Boolean>,
    tagId: String,
    isOn: Boolean,
) {
    // The local state is set before the view model call, so the switch moves at once without
    // waiting for a new state.
    followed.value = isOn

    if (isOn) {
        viewModel.follow(tagId)
    } else {
        viewModel.unfollow(tagId)
    }
}

/**
 * Used by the row's effect to overwrite the local checked state with the derived value.
 */
private fun updateFollowed(
    followed: MutableState<Boolean>,
    value: Boolean,
) {
    followed.value = value
}
