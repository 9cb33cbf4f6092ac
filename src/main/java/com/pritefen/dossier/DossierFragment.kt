/*
 * Shows one dossier as a section screen by exposing a lazily built view model to the base class
 * through sectionViewModel. The dossier ID from the navigation arguments is both the section key
 * and the argument to every load. A load runs once in onCreate and again on each refresh.
 */
package com.pritefen.dossier

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.section.SectionFragment
import dossier.DossierArgs
import app.dossier.DossierRepository
import section.DossierViewModel
import section.DossierViewModelFactory
import app.section.SectionFeedMapper

class DossierFragment(layout: Int = R.layout.dossier_fragment) : SectionFragment(layout) {

    /**
     * The factory lambda runs only on first access, which is loadDossier in onCreate, so
     * requireActivity is reached while the fragment is attached; a host that is not MainActivity
     * passes a null handler.
     */
    private val dossierViewModel: DossierViewModel by viewModels {
        val dossierRepository = DossierRepository()
        val dossierUrlHandler = SectionFeedMapper(dossierRepository, appVisitTracker)
        val activity = requireActivity() as? MainActivity
        DossierViewModelFactory(
            dossierRepository,
            dossierUrlHandler,
            activity?.webMessageHandler,
            trackSectionExceptions
        )
    }
    override val sectionViewModel get() = dossierViewModel
    private val dossierArgs: DossierArgs by navArgs()
    /**
     * Read from navArgs once and reused by sectionKey and every load.
     */
    private val dossierId: String by lazy {
        dossierArgs.dossierId
    }
    override val sectionKey: String?
        get() = dossierId
    override val title: Nothing? = null

    override fun onRefresh() {
        loadDossier()
    }

    override fun onKeyChanged(key: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadDossier()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<ComposeView>(R.id.compose_content))?.apply {
            visibility = View.VISIBLE
            initComposeView(this, false)
        }
    }

    private fun loadDossier() {
        dossierViewModel.load(dossierId)
    }
}
