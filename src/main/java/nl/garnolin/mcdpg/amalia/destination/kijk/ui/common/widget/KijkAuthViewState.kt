/*
 * Two display states: a visible one carrying the Android View to show, and a hidden one with
 * nothing attached.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.common.widget

import android.view.View

internal sealed interface KijkAuthViewState {
    data class VisibleState(val view: View) : KijkAuthViewState
    data object HiddenState : KijkAuthViewState
}
