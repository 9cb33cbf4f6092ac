/*
 * Shows the terms of use HTML inside a toolbar screen and fetches it from the network service when
 * the composition starts. The fetch runs on the IO dispatcher. Any exception is printed and
 * replaced by a localized offline text, so the screen always ends up with some string. Until that
 * result arrives html stays null and nothing is drawn, not even the toolbar.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import brand.MaterialThemeCompose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.api.NetworkApi
import app.settings.TermsOfUseView
import app.toolbar.BrandScreenWithToolbar

class TermOfUseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MaterialThemeCompose {
                // remember keeps the loaded text across recompositions, but a recreated view
                // starts from null and fetches again.
                var html by remember { mutableStateOf<String?>(null) }
                // A constant key runs the fetch once per time this composition is entered, not on
                // every recomposition.
                LaunchedEffect(Unit) {
                    val htmlResp = withContext(Dispatchers.IO) {
                        try {
                            NetworkApi.getTermsOfUseService().fetchTermsOfUse().html
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // On failure the user sees the offline message in place of the terms.
                            getString(R.string.terms_of_use_screen_offline_text)
                        }
                    }
                    // Assigned after withContext returns to the effect's own context, and the
                    // change triggers recomposition with the loaded text.
                    html = htmlResp
                }
                // Null means loading is still in progress, so nothing is shown until then.
                html?.let { presentHtml ->
                    BrandScreenWithToolbar(
                        title = stringResource(R.string.text_terms_of_use_screen_title),
                        onBackClick = { Navigation.findNavController(this@apply).navigateUp() }
                    ) {
                        TermsOfUseView(presentHtml)
                    }
                }
            }
        }
    }

}
