/*
 * Supplies the pieces of the profile menu's log-out dialog and its colophon. Both buttons close
 * the dialog by setting the caller's showDialog to false. The confirm button does this before
 * running logOutAction, so the dialog state is already closed even if the action navigates away or
 * throws. The colophon joins the app name with the version name from the com.pritefen build
 * config, centred in small text.
 */
package app.profilemenu

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pritefen.BuildConfig
import com.pritefen.R

/** The log-out dialog's fixed title and text. */
object ProfileMenuComposables {
    /**
     * Kept as composable lambdas so that a dialog can take them directly as its title and text
     * slots.
     */
    val textContent3: @Composable () -> Unit = { Text(stringResource(R.string.logout_dialog_title)) }
    val textContent4: @Composable () -> Unit = { Text(stringResource(R.string.logout_dialog_text)) }
}

/** Closes the log-out dialog and logs out. */
@Composable
fun ConfirmLogOutButton(logOutAction: () -> Unit, showDialog: MutableState<Boolean>) =
    TextButton(onClick = {
        showDialog.value = false
        logOutAction()
    }) { Text(stringResource(R.string.button_logout)) }

/** Closes the log-out dialog and stays logged in. */
@Composable
fun DismissLogOutButton(showDialog: MutableState<Boolean>) =
    TextButton(onClick = { showDialog.value = false }) { Text(stringResource(R.string.logout_dialog_cancel)) }

/** The app's name and version under the menu. */
@Composable
fun Colophon() = Text(
    text = "${stringResource(R.string.app_name)} ${BuildConfig.VERSION_NAME}",
    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
    style = TextStyle(color = colorResource(R.color.plain_text), fontSize = 12.sp, textAlign = TextAlign.Center)
)
