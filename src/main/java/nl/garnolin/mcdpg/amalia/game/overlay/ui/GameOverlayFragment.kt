/*
 * Shows a game overlay as a Compose screen built from the config in its arguments. Both the close
 * action inside the screen and a confirmed back press go to the nearest overlay close listener.
 * The back handler is registered while the view is created and is tied to the view's lifecycle, so
 * it lasts only as long as that view.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.Root
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.overlay.ext.findOverlayCloseListener
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.ext.findOnBackPressedDispatcherOwner
import nl.garnolin.mcdpg.amalia.util.platform.ext.onBackPressed

internal class GameOverlayFragment : Fragment() {

	private val config: GameOverlayConfig by args("ARG_GAME_OVERLAY_CONFIG")
	/**
	 * Resolved from Koin when the fragment instance is constructed, before any lifecycle callback
	 * runs.
	 */
	private val exitConfirmationDispatcher: AmaliaActionConfirmationDispatcher =
		AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = ComposeView(requireContext()).apply {
			setContent {
				Root(
					config = config,
					onClose = { findOverlayCloseListener()?.onOverlayCloseClicked() },
				)
			}
		}
		// Runs on every view creation, and the callback is bound to viewLifecycleOwner, so a
		// recreated view gets a fresh handler and the old one is dropped with its view.
		setupExitConfirmationDispatcher()
		return view
	}

	// Asks for confirmation before closing the overlay on back press
	private fun setupExitConfirmationDispatcher(
		stringProvider: StringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
	) {
		val dispatcherOwner = findOnBackPressedDispatcherOwner()
		// If no dispatcher owner is found, no back handler is registered at all.
		dispatcherOwner?.onBackPressed(viewLifecycleOwner) {
			// The back press does not close the overlay by itself; closing happens only through
			// onActionConfirmed.
			exitConfirmationDispatcher.invoke(
				confirmationText = stringProvider.getString(StringKey.Media.Game.ConfirmExitGame),
				onActionConfirmed = { findOverlayCloseListener()?.onOverlayCloseClicked() },
			)
		}
	}

}
