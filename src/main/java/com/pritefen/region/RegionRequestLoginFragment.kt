/*
 * Shows a login prompt dialog for region selection, tagging the login with fixed region campaign
 * values and logging analytics for it. Creating the dialog logs a popup_show event, and the
 * continue and close buttons each log a popup_action with their own label before handing off to
 * the base dialog behavior. Returning from login does nothing here, and view setup only recolors
 * the close, login and cancel buttons.
 */
package com.pritefen.region

import app.analytics2.Analytics2
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.drasalor.auth.authentication.LoginDrivers
import com.pritefen.R
import app.common.LoginPromptDialogFragment

class RegionRequestLoginFragment : LoginPromptDialogFragment() {

    override fun createLoginDrivers(): LoginDrivers =
        LoginDrivers(
            source = "PZ",
            medium = "regio",
            campaign = "regio"
        )

    override fun startLogin(view: View) {
        trackPopupAction(getString(R.string.event_action_continue))
        dismiss() // Dismiss this fragment and proceed to login
        super.startLogin(view)
    }

    override fun onDismissClick(view: View) {
        trackPopupAction(getString(R.string.event_action_close))
        super.onDismissClick(view)
    }

    override fun onReturnedFromLogin() {
        // Do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics2.logEvent(
            key = "popup_show",
            mapOf(
                "screen_name" to "region_select",
                "pop-up_text" to getString(R.string.analytics2_regio_login_beengdrukt)
            )
        )
    }

    /**
     * Uses the same screen name and popup text as the popup_show event in onCreate, so both events
     * line up and only the action label differs.
     */
    private fun trackPopupAction(action: String) {
        Analytics2.logEvent(
            "popup_action",
            mapOf(
                "screen_name" to "region_select",
                "pop-up_text" to getString(R.string.analytics2_regio_login_beengdrukt),
                "action" to action
            )
        )
    }

    /**
     * Requires the inflated layout to contain close_button, login_button and cancel_button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatImageView>(R.id.close_button)
            .setColorFilter(ContextCompat.getColor(requireContext(), R.color.date_text))

        view.findViewById<AppCompatButton>(R.id.login_button).backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.date_text)

        view.findViewById<AppCompatButton>(R.id.cancel_button).setTextColor(
            ContextCompat.getColor(requireContext(), R.color.account_logout)
        )
    }
}
