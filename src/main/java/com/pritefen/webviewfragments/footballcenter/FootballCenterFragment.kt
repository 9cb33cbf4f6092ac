/*
 * Shows a football standings page in the base webview fragment, with its URL taken from dynamic
 * config. When the view is created, it asks the host activity to show a section temptation. Its
 * back and stop handling pop the navigation stack, and it reports fixed screen data to analytics.
 */
package com.pritefen.webviewfragments.footballcenter

import app.analytics2.Analytics2
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.webview.WebviewFragment
import com.pellatix.temptationsdk.data.model.ContentType
import kotlinx.coroutines.launch
import app.section.ContentNavigator

class FootballCenterFragment : WebviewFragment(), ContentNavigator {
    /**
     * Resolved once, when the fragment is constructed; the literal URL is passed to resolve
     * alongside the config key.
     */
    override val fallbackUrl: String = DynamicConfigUtils.resolve(
        arrayOf("nieuws_voetbalcenter_url"),
        "https://www.newspaper.example/voetbalcenter/webview/klassement/eredivisie/",
    )

    override fun stop() {
        // Pops back to the nieuws_world destination and keeps it on the stack, because inclusive
        // is false.
        findNavController().popBackStack(R.id.nieuws_world, false)
    }

    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            (activity as? MainActivity)?.showTemptation(ContentType.SECTION, "voetbalcenter")
        }
    }

    override fun trackScreenInfo() {
        Analytics2.trackScreenInfo(
            hashMapOf(
                "page_type" to "overview",
                "page_screen_name" to "Voetbalcenter",
                "page_navpath" to "|Footballcenter|",
                "page_world_identifier" to "Nieuws",
                "page_category" to "",
            ),
            requireContext(),
        )
    }
}
