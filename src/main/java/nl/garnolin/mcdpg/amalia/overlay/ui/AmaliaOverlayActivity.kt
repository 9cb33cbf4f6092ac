/*
 * Hosts one fragment, named by class in the launching intent, either fullscreen or as a bottom
 * sheet dialog. Callers build the intent with createIntent. onCreate reads the class, arguments
 * and style back through lazy delegates and adds the fragment once, under a fixed tag. A close
 * click from the overlay finishes the activity, and finishing a bottom sheet swaps in still
 * transitions.
 */
package nl.garnolin.mcdpg.amalia.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import nl.garnolin.mcdpg.amalia.overlay.R
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyle
import nl.garnolin.mcdpg.amalia.util.platform.ext.show

/**
 * Opens a Fragment inside an Activity.
 *
 * The [android.app.Activity] implements [AmaliaOverlayCloseListener]
 * and finishes itself when the close button is triggered.
 */
public class AmaliaOverlayActivity : FragmentActivity(R.layout.mcdpg_activity_overlay), AmaliaOverlayCloseListener {

  public companion object {

    /**
     * A bottom sheet wraps the target class and args in a dialog fragment that carries the
     * draggable flag. Fullscreen instantiates the class by name through a plain FragmentFactory
     * and attaches the args directly.
     */
    private fun createFragment(
      context: Context,
      fragmentClass: Class<Fragment>,
      fragmentArgs: Bundle,
      style: AmaliaOverlayStyle
    ): Fragment = when (style) {
      is AmaliaOverlayStyle.BottomSheet -> AmaliaOverlayBottomSheetDialogFragment.create(fragmentClass, fragmentArgs, style.isDraggable)
      AmaliaOverlayStyle.Fullscreen -> {
        val fragment = FragmentFactory().instantiate(context.classLoader, fragmentClass.name)
        fragment.arguments = fragmentArgs
        fragment
      }
    }

    /**
     * The three extras written here are read back by the arg providers under the same keys. Args
     * default to an empty Bundle, so a Bundle is present even when the caller passes none.
     */
    public fun createIntent(
      context: Context,
      fragmentClass: Class<out Fragment?>,
      fragmentArgs: Bundle = Bundle(),
      style: AmaliaOverlayStyle
    ): Intent = Intent(context, AmaliaOverlayActivity::class.java).apply {
      putExtra(FRAGMENT_CLASS, fragmentClass)
      putExtra(FRAGMENT_ARGS, fragmentArgs)
      putExtra(STYLE, style)
    }

    /**
     * The producer runs only when no fragment with the overlay tag exists, so a fragment restored
     * after recreation is kept rather than duplicated. Dialog fragments show themselves, while
     * others go to the show extension with the container id.
     */
    private fun showOverlay(fragmentManager: FragmentManager, fragmentProducer: () -> Fragment) {
      if (!containsFragment(fragmentManager)) {
        val fragment = fragmentProducer.invoke()
        if (fragment is DialogFragment) {
          fragment.show(fragmentManager, OVERLAY_FRAGMENT_TAG)
        } else {
          fragmentManager.show(OVERLAY_FRAGMENT_TAG, R.id.fragment_container_view, fragment)
        }
      }
    }

    private fun containsFragment(fragmentManager: FragmentManager): Boolean {
      return fragmentManager.findFragmentByTag(OVERLAY_FRAGMENT_TAG) != null
    }

    private const val FRAGMENT_CLASS = "FRAGMENT_CLASS"
    private const val FRAGMENT_ARGS = "FRAGMENT_ARGS"
    private const val STYLE = "STYLE"
    private const val OVERLAY_FRAGMENT_TAG = "AMALIA_OVERLAY_FRAGMENT_TAG"
  }

  /**
   * The lazy delegates put off reading the intent until first use, because the activity has no
   * intent yet while its fields are initialised.
   */
  private val fragmentClass: Class<Fragment> by FragmentClassArgProvider(FRAGMENT_CLASS, this)
  private val fragmentArgs: Bundle by FragmentArgsArgProvider(FRAGMENT_ARGS, this)
  private val style: AmaliaOverlayStyle by StyleArgProvider(STYLE, this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    showOverlay(supportFragmentManager) {
      createFragment(this, fragmentClass, fragmentArgs, style)
    }
  }

  override fun onOverlayCloseClicked() {
    finish()
  }

  /**
   * The transition override has to follow super.finish(). Bottom sheets leave with the still
   * animation for both directions, and fullscreen keeps the default transition.
   */
  override fun finish() {
    super.finish()

    when (style) {
      is AmaliaOverlayStyle.Fullscreen -> Unit
      is AmaliaOverlayStyle.BottomSheet -> overridePendingTransition(R.anim.still, R.anim.still)
    }
  }
}
