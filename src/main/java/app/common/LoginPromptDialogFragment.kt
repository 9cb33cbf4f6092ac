package app.common

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import app.auth.session.LoginSessionManager
import com.drasalor.auth.authentication.LoginDrivers
import com.pritefen.R

/**
 * Base dialog that prompts the user to log in.
 *
 * - The login button calls [startLogin], the cancel button calls [onDismissClick].
 * - [createLoginDrivers] defaults to a `menu` [LoginDrivers] instance.
 * - Width adjustments are made in [onStart].
 *
 * Subclasses can override [startLogin] or [createLoginDrivers] for a custom flow.
 */
abstract class LoginPromptDialogFragment()
    : DialogFragment(R.layout.dialog_login) {

    companion object

    /**
     * Set only when the login flow starts, so onResume does not dismiss after an ordinary pause
     * and resume.
     */
    private var shouldDismissOnResume = false

    /**
     * Creates [LoginDrivers] for the login flow.
     * Defaults to a driver for the menu.
     */
    open fun createLoginDrivers() = LoginDrivers("PZ", "menu")

    open fun startLogin(view: android.view.View) {
        // Dismiss the dialog when returning to the Activity after authentication.
        shouldDismissOnResume = true
        LoginSessionManager.startLogin(
            requireContext(),
            loginDrivers = createLoginDrivers()
        )
    }

    open fun onDismissClick(view: android.view.View) = dismiss()

    /** Called from [onResume] after returning from the login flow. */
    open fun onReturnedFromLogin() {}

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the callback and dismiss so a second resume does not run them
        // again.
        if (shouldDismissOnResume) {
            shouldDismissOnResume = false
            onReturnedFromLogin()
            dismiss()
        }
    }

    // Apply width adjustment to the dialog:
    // 60% of the screen width on a tablet device
    override fun onStart() {
        super.onStart()
        // On tablets the dialog is 60% of the display width, for example 1280 px wide gives 768
        // px; phones use full width.
        val width = if (resources.getBoolean(R.bool.isTablet)) {
            val size = Point()
            activity?.windowManager?.defaultDisplay?.getSize(size)
            (size.x * 0.6).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }

        dialog?.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get arguments
        val title = arguments?.getInt("title")
        val description = arguments?.getInt("description")
        val icon = arguments?.getInt("icon")
        val action = arguments?.getInt("action")

        // Show the icon only when one was given
        if (icon != null && icon != 0) {
            view.findViewById<AppCompatImageView>(R.id.login_icon).visibility = android.view.View.VISIBLE
            view.findViewById<AppCompatImageView>(R.id.login_icon).setImageResource(icon)
        } else {
            view.findViewById<AppCompatImageView>(R.id.login_icon).visibility = android.view.View.GONE
        }

        // Set action button text
        if (action != null && action != 0) {
            view.findViewById<AppCompatButton>(R.id.login_button).setText(action)
        }

        // Set description
        if (description != null && description != 0) {
            view.findViewById<TextView>(R.id.login_description).setText(description)
        }

        // Set title
        if (title != null && title != 0) {
            view.findViewById<TextView>(R.id.login_title).setText(title)
        }

        // The buttons call the open members, so subclass overrides of startLogin or onDismissClick
        // take effect.
        view.findViewById<AppCompatButton>(R.id.cancel_button).setOnClickListener(::onDismissClick)
        view.findViewById<AppCompatButton>(R.id.login_button).setOnClickListener(::startLogin)
    }
}
