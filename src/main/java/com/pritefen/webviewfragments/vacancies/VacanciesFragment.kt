/*
 * Shows a vacancies web page using the base webview fragment's loading unchanged, and adds only
 * the fixed analytics screen data reported for this section.
 */
package com.pritefen.webviewfragments.vacancies

import app.analytics2.Analytics2
import com.pritefen.webview.WebviewFragment

class VacanciesFragment : WebviewFragment() {
    override fun trackScreenInfo() {
        Analytics2.trackScreenInfo(
            hashMapOf(
                "page_type" to "section",
                "page_screen_name" to "Vacatures",
                "page_navpath" to "|Vacatures|",
                "page_world_identifier" to "Nieuws",
                "page_category" to "",
            ),
            requireContext(),
        )
    }
}
