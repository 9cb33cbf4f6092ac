/*
 * Routes back-key presses on a DialogFragment's dialog to a callback. The key listener is attached
 * on resume and removed on pause, so it only acts while the fragment is resumed.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

public fun DialogFragment.onBackPressed(onBackPressed: () -> Boolean) {
    val listener = DialogInterface.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && (event == null || event.action != KeyEvent.ACTION_DOWN)) {
            onBackPressed()
        } else {
            false
        }
    }

    val observer = object : DefaultLifecycleObserver {

        override fun onPause(owner: LifecycleOwner) {
            dialog?.setOnKeyListener(null)
        }

        override fun onResume(owner: LifecycleOwner) {
            dialog?.setOnKeyListener(listener)
        }
    }
    lifecycle.addObserver(observer)
}
