/*
 * Shows a long-duration Material snackbar whose visible content is only a Compose view that
 * renders the HTML text, with an optional tap action and a close icon that dismisses it.
 */
package app.snackbar

import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.snackbar.Snackbar

class CustomSnackbar {
    companion object {
        fun show(view: View, htmlText: String, action: (() -> Unit)?) {
            // The text is empty because the message is drawn by the Compose content added below,
            // not by the snackbar's own text view.
            val customSnackBar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
            // A transparent background lets only the rounded Compose surface show.
            customSnackBar.view.setBackgroundColor(Color.Transparent.toArgb())
            // The default snackbar layout only hosts the compose content below
            val snackbarLayout = customSnackBar.view as Snackbar.SnackbarLayout
            snackbarLayout.setPadding(0, 0, 0, 0)
            val composeView = ComposeView(view.context).also { composeView ->
                composeView.setContent {
                    CustomSnackbarComposable(text = htmlText, onAction = action) {
                        customSnackBar.dismiss()
                    }
                }
            }
            // Index 0 puts the Compose view ahead of the layout's existing children.
            snackbarLayout.addView(composeView, 0)
            customSnackBar.show()
        }
    }
}
