/*
 * Builds a Compose screen that shows contact information inside a toolbar with back navigation. It
 * first logs a screen-view analytics event. It then chooses a dark or light page address from the
 * current dark-mode setting and hands it to ContactInfoView.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.analytics2.Analytics2
import app.settings.ContactInfoView
import app.toolbar.BrandScreenWithToolbar
import app.theme.DarkModeManager
import brand.MaterialThemeCompose
import androidx.navigation.Navigation

class ContactInfoFragment : Fragment() {
    /**
     * Reports fixed page keys for the contact-info settings screen.
     */
    private fun trackScreenInfo() {
        val map = hashMapOf(
            "page_type" to "settings",
            "page_screen_name" to "settings Contact Info",
            "page_navpath" to "|Instellingen|Contact Info|",
            "page_category" to "settings"
        )
        Analytics2.trackScreenInfo(map, requireContext())
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        trackScreenInfo()
        return ComposeView(requireContext()).apply {
            // Dark mode is checked once, when the view is created. Switching themes while the
            // screen is open keeps the old page until the view is recreated.
            val contactInfoUrl = when {
                DarkModeManager.isDarkModeActive() -> "https://mobileapi.news.example/static/contact-info/contactinfo-dark.html"
                else -> "https://mobileapi.news.example/static/contact-info/contactinfo-light.html"
            }

            setContent {
                MaterialThemeCompose {
                    BrandScreenWithToolbar(
                        title = stringResource(R.string.title_settings_action_contact_info),
                        // Navigates back from this compose view
                        onBackClick = remember(this) { { Navigation.findNavController(this).popBackStack() } }
                    ) {
                        ContactInfoView(contactInfoUrl)
                    }
                }
            }
        }
    }
}
