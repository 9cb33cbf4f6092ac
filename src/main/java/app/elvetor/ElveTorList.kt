/*
 * Shows a settings list of push channels, each a row with a switch, driven by PushViewModel's
 * state. ElveTorListScreen refreshes the view model once, collects its state, and shows either an
 * error view with retry or a lazy list: an optional banner, a heading, then one
 * PushChannelListItem per channel. Whether notifications are enabled is held in local state and
 * read again on every lifecycle state change, so returning from system settings updates the banner
 * and reseeds the switches. While prompts are allowed and notifications are off, toggling a row
 * opens a rationale dialog instead of subscribing or unsubscribing.
 */
package app.elvetor

import android.Manifest
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.push.suggestions.PermissionAlertDialog
import app.push.suggestions.areNotificationsEnabled
import app.push.suggestions.openNotificationSettings
import androidx.lifecycle.compose.currentStateAsState
import androidx.compose.ui.text.font.FontFamily
import theme.headingFont
import app.settings.TurnOnNotificationsView
import app.ui.components.Divider
import app.ui.util.getRobotoFamily
import brand.switchColorsDefault
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.pritefen.push.PushViewModel
import ui.error.showError

/** The brand's heading font, for the list's title. */
private val brandBoldFamily = FontFamily(headingFont)

/**
 * Picks the "on" or "off" title string for checked, and the row uses it as its accessibility state
 * description.
 */
@Composable
internal fun getStateDescription(checked: Boolean) = stringResource(
    id = if (checked) {
        R.string.browseWebView_dialog_notificationsOnTitle
    } else {
        R.string.browseWebView_dialog_notificationsOffTitle
    }
)

/**
 * Draws one channel row: a title, an optional description and a switch, with the row itself
 * clickable as a single accessible switch.
 */
@Composable
internal fun PushChannelListItem(
    title: String,
    description: String? = null,
    id: String,
    subscribed: Boolean,
    checked: Boolean,
    onCheckedChangeListener: (pushChannelId: String, isChecked: Boolean) -> Unit
) {
    // Read here because stringResource must be called in composable scope, not inside the
    // semantics lambda.
    val stateDescription = getStateDescription(checked = checked)
    Row(
        modifier = Modifier
            .clearAndSetSemantics {
                role = Role.Switch
                this.stateDescription = stateDescription
                // With title "News" and description "Daily" this gives "News. Daily"; with a null
                // description it is just "News".
                contentDescription = "$title${description?.let { ". $description" } ?: ""}"
            }
            .clickable {
                // The row and the switch both request the inverse of the displayed checked value.
                onCheckedChangeListener(id, !checked)
            }
            .padding(horizontal = 20.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f makes the text column take the remaining width, which pushes the switch to the
        // end of the row.
        Column(Modifier.weight(weight = 1f)) {
            Text(text = title, color = colorResource(id = R.color.purple700), fontSize = 16.sp, fontFamily = getRobotoFamily(), lineHeight = 16.sp)
            if (description != null) {
                Text(
                    text = description,
                    color = colorResource(id = R.color.grey37),
                    fontSize = 14.sp, modifier = Modifier, fontFamily = getRobotoFamily(),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp
                )
            }
        }
        // The switch reports the new value it wants, which matches the row's inverted checked
        // value.
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChangeListener(id, it) },
            modifier = Modifier.align(Alignment.CenterVertically),
            colors = switchColorsDefault,
        )
    }
}
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun ElveTorListScreen(
    allowPrompts: Boolean,
    viewModel: PushViewModel
) {
    // Keyed on Unit, so refresh runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    // True when notifications are enabled; the banner is shown only while this is false.
    var isBannerDismissed by remember { mutableStateOf(value = areNotificationsEnabled(context.applicationContext)) }
    // Null below API 33 or when prompts are not allowed, and that null is passed on to the dialog
    // and to openNotificationSettings.
    val permissionState = if (Build.VERSION.SDK_INT >= 33 && allowPrompts) {
        rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)
    } else { null }
    var showRationale by remember { mutableStateOf(false) }
    // The dialog's dismiss callback clears showRationale, which removes the dialog on the next
    // recomposition.
    if (showRationale && allowPrompts) {
        PermissionAlertDialog(permissionState = permissionState, context = context) {
            showRationale = false
        }
    }
    // react to lifecycle to handle updates after pushing settings
    val lifecycleOwner = LocalLifecycleOwner.current
    // Changes on each lifecycle transition, for example to RESUMED after the user comes back from
    // system settings.
    val lifecycle = lifecycleOwner.lifecycle.currentStateAsState().value
    // Keyed on the lifecycle state, so the enabled check runs again after each transition.
    LaunchedEffect(lifecycle) {
        isBannerDismissed = areNotificationsEnabled(context.applicationContext)
    }
    // On error the list is replaced by the error view, whose button calls refresh again.
    if (state.value.error) {
        showError(onButtonTap = { viewModel.refresh() }, error = null)
    } else {
        LazyColumn {
            // The banner appears only when notifications are off and prompts are allowed, and
            // tapping it opens the notification settings.
            if (!isBannerDismissed && allowPrompts) {
                item {
                    TurnOnNotificationsView {
                        openNotificationSettings(permissionState, context)
                    }
                }
            }
            item {
                Text(
                    text = stringResource(id = R.string.browseWebView_pushMessages_menuLabel),
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 16.dp
                    ),
                    color = colorResource(id = R.color.purple700),
                    fontSize = 23.sp,
                    fontFamily = brandBoldFamily
                )
            }
            // Each index is read from the current state.
            items(state.value.allElveTor.size) { index ->
                val isChecked = remember(isBannerDismissed, state.value.allElveTor[index]) {
                    // Seeded again when the channel or isBannerDismissed changes; in between only
                    // this item's click handler updates it. While prompts are allowed and
                    // notifications are off, every switch starts unchecked.
                    mutableStateOf((isBannerDismissed || !allowPrompts) && state.value.allElveTor[index].subscriptionState)
                }
                // Read after isChecked so the row shows the channel at this index in the current
                // state.
                val channel = state.value.allElveTor[index]
                Column {
                    // A divider goes above every row except the first, so no line sits between the
                    // heading and the first channel.
                    if (index > 0) {
                        Divider(modifier = Modifier.padding(horizontal = 20.dp))
                    }
                    PushChannelListItem(
                        title = channel.categoryName,
                        description = channel.description,
                        id = channel.categoryId,
                        subscribed = channel.subscriptionState,
                        checked = isChecked.value
                    ) { categoryId, shouldSubscribe ->
                        if (!isBannerDismissed && allowPrompts) {
                            // Notifications are off here, so the request is not sent and the
                            // switch stays where it was.
                            showRationale = true
                        } else {
                            if (shouldSubscribe) {
                                // The local switch state is set right after the call and does not
                                // wait for the view model to report the result.
                                viewModel.subscribe(categoryId)
                                isChecked.value = true
                            } else {
                                // Same as subscribing: the switch turns off without waiting for
                                // the view model's result.
                                viewModel.unsubscribe(categoryId)
                                isChecked.value = false
                            }
                        }
                    }
                }
            }
        }
    }
}
