/*
 * Hosts an overlay fragment in a landscape-locked activity with the system UI hidden; the
 * fragment's class and arguments arrive as intent extras. createIntent stores both under private
 * keys, and the args delegates read them back under the same keys. onCreate attaches the
 * orientation lock, hides the system UI and shows the fragment. When the overlay reports a close
 * click, the activity finishes.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.ext.show
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import org.koin.core.component.inject

/**
 * An activity that shows an overlay fragment in landscape fullscreen
 */
@Suppress("UNCHECKED_CAST")
internal class AmaliaOverlayLandscapeFullscreenActivity :
    FragmentActivity(R.layout.mcdpg_activity_overlay_landscape_fullscreen),
    AmaliaOverlayCloseListener,
    AmaliaKoinComponent {

    /**
     * Both delegates use the constants that createIntent writes with, so renaming a key must
     * change both sides together.
     */
    private val fragmentClass: Class<Fragment> by args(FRAGMENT_CLASS)
    private val fragmentArgs: Bundle by args(FRAGMENT_ARGS)
    private val systemUiManager: SystemUiVisibilityManager by inject()
    private val lockerFactory = OrientationLocker.Factory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val orientationLocker =
            lockerFactory.create(this, OrientationLocker.LockOrientation.Landscape)
        // The locker is registered as a lifecycle observer, so it reacts to this activity's
        // lifecycle events rather than needing manual calls.
        lifecycle.addObserver(orientationLocker)
        systemUiManager.hide(this)
        // The fragment goes into the container view of the layout passed to the FragmentActivity
        // constructor, under a fixed tag.
        supportFragmentManager.show(
            "AmaliaOverlayLandscapeFullscreenActivity",
            R.id.fragment_container_view,
            fragmentClass,
            fragmentArgs
        )
    }

    override fun onOverlayCloseClicked() {
        // Closing the overlay means ending this whole activity, since the fragment is its only
        // content.
        finish()
    }

    companion object {
        private const val FRAGMENT_CLASS = "FRAGMENT_CLASS"
        private const val FRAGMENT_ARGS = "FRAGMENT_ARGS"

        /**
         * Callers should build the intent here so that both extras the activity expects are always
         * present.
         */
        fun createIntent(
            context: Context,
            fragmentClass: Class<out Fragment>,
            fragmentArgs: Bundle
        ): Intent =
            Intent(context, AmaliaOverlayLandscapeFullscreenActivity::class.java).apply {
                putExtra(FRAGMENT_CLASS, fragmentClass)
                putExtra(FRAGMENT_ARGS, fragmentArgs)
            }
    }
}
