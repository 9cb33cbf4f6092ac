/*
 * Builds and shows a toast, optionally moved to the top with a vertical offset, and keeps the
 * latest toast in a field.
 */
package app.toast

import app.widget.ToastPosition

import app.resources.R

import android.content.Context
import android.view.Gravity
import android.widget.Toast

object ToastHelper {
    private var lastToast: Toast? = null

    fun show(context: Context, text: CharSequence, length: Int, position: ToastPosition?) {
        val toast = Toast.makeText(context, text, length)

        // A null or non-TOP position keeps the platform's default placement.
        if (ToastPosition.TOP == position) {
            toast.setGravity(Gravity.TOP, 0, context.resources.getDimensionPixelSize(R.dimen.height_full))
        }
        lastToast = toast
        toast?.show()
    }
}
