/*
 * Builds the Intent that opens a game overlay behind the authentication gate.
 * AmaliaAuthGateActivity receives the game id as auth content, plus a queue whose single action
 * starts the game container activity. The container depends on isLandscape: a landscape fullscreen
 * activity or a styled overlay activity. Both host GameOverlayFragment, with the config stored in
 * its arguments under ARG_GAME_OVERLAY_CONFIG.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGGameAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayLandscapeFullscreenActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory

public object AuthGameOverlayFactory {

    /**
     * Bundle key for the config; GameOverlayFragment has to read it back under exactly this key.
     */
    public const val ARG_GAME_OVERLAY_CONFIG: String = "ARG_GAME_OVERLAY_CONFIG"

    private fun createGameContainerIntent(context: Context, config: GameOverlayConfig) = if (config.isLandscape) {
        createLandscapeFullscreenIntent(context, config)
    } else {
        // SINGLE_TOP is added in both branches, so an existing container already at the top of the
        // task is reused instead of stacked again.
        createOverlayIntent(context, config)
    }.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

    /**
     * The queue holds exactly one action, so once the gate finishes, the only thing launched is
     * the game container.
     */
    private fun createIntentStack(context: Context, config: GameOverlayConfig) = AmaliaAuthActionQueue(
        listOf(
            AmaliaAuthAction.StartIntent(
                AmaliaAuthAction.StartIntent.Type.Activity,
                createGameContainerIntent(context, config)
            )
        )
    )

    private fun createLandscapeFullscreenIntent(context: Context, config: GameOverlayConfig): Intent {
        val args = bundleOf(ARG_GAME_OVERLAY_CONFIG to config)
        return AmaliaOverlayLandscapeFullscreenActivity.createIntent(
            context,
            GameOverlayFragment::class.java,
            args
        )
    }

    private fun createOverlayIntent(context: Context, config: GameOverlayConfig): Intent {
        val args = bundleOf(ARG_GAME_OVERLAY_CONFIG to config)
        // The style is fetched from the global Koin context when this is called, so the overlay
        // Koin modules must already be registered.
        val style = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<AmaliaOverlayStyleFactory>()
            .getTabletAwareStyle(false)
        return AmaliaOverlayActivity.createIntent(
            context,
            GameOverlayFragment::class.java,
            args,
            style
        )
    }

    /**
     * Public entry point, which callers start instead of the container activities directly.
     */
    public fun createAuthGameOverlayIntent(context: Context, config: GameOverlayConfig): Intent {
        val content = MCDPGGameAuthContent(
            config.gameId
        )
        return AmaliaAuthGateActivity.newIntent(context, content, createIntentStack(context, config))
    }
}
