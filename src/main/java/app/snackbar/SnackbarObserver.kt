/*
 * A lifecycle-bound observer that shows each message type as a snackbar on its container view. It
 * must be attached to a lifecycle, because it registers with the notifier on create and
 * unregisters on destroy. The snackbar action hands the message's deeplink, if any, to
 * handleDeeplink.
 */
package app.snackbar

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SnackbarObserver(
    private val container: View,
    private val handleDeeplink: (String) -> Unit,
) : DefaultLifecycleObserver {

    fun handleMessage(snackbarMessageType: SnackbarMessageType) {
        val snackbarMessage = snackbarMessageType.toSnackbarMessage()
        // The action is never null here, so the text is always clickable. When there is no
        // deeplink, the tap does nothing.
        snackbarMessage.stringRes.showStringRes {
            snackbarMessage.invokeDeeplink()
        }
    }

    private fun SnackbarMessage.invokeDeeplink() {
        deeplink?.let(handleDeeplink)
    }

    private fun @receiver:StringRes Int.showStringRes(action: () -> Unit) {
        // The resource text is passed on as HTML, so bold, italic or underline markup in the
        // string resource is rendered.
        val text = container.context.getString(this)
        text.showSnackbar(action)
    }

    private fun String.showSnackbar(action: () -> Unit) {
        CustomSnackbar.show(container, this, action)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        SnackbarNotifier.getInstance().addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        SnackbarNotifier.getInstance().removeObserver(this)
    }
}
