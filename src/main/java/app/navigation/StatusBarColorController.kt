/*
 * Sets the window's status bar colour from the current navigation destination. A lifecycle owner
 * must register it as an observer: onCreate attaches it as a destination listener and onDestroy
 * detaches it. In region mode, every destination maps to one of two colours. Otherwise, a fixed
 * table is used, and unlisted destinations keep whatever colour was last applied.
 */
package app.navigation

import android.os.Bundle
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination

class StatusBarColorController(
  private val navController: NavController,
  private val window: Window,
  private val isRegion: () -> Boolean
) : DefaultLifecycleObserver, OnDestinationChangedListener {

  /**
   * Holds the last colour resource that was applied.
   */
  private var statusBarColorRes: Int? = null

  private fun applyStatusBarColor(color: Int) {
    // The window needs this flag for statusBarColor to draw.
    window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = ContextCompat.getColor(window.context, color)
    // Setting this to false asks for light status bar icons, which suit the dark surfaces used
    // here.
    WindowCompat.getInsetsController(window, window.findViewById(R.id.nav_host_fragment))
      .isAppearanceLightStatusBars = false
  }

  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    // isRegion is checked on each change, so switching mode takes effect at the next navigation.
    // In the non-region table, the else branch returns early, so neither the field nor the window
    // changes.
    val statusBarColorRes = when {
      isRegion.invoke() -> {
        if (destination.id == R.id.shorts) {
          R.color.shorts_surface
        } else {
          R.color.default_surface
        }
      }
      else -> when (destination.id) {
        R.id.nav_you_review, R.id.nav_you -> R.color.default_surface
        R.id.notifications,
        R.id.onboard_profile,
        R.id.settings,
        R.id.about,
        R.id.nav_home,
        R.id.gots_profile,
        R.id.got_essentials,
        R.id.got_bytes,
        R.id.safety_check_article,
        R.id.explain_article,
        R.id.search,
        R.id.crop_photo_activity,
        R.id.profile_detail_screen,
        R.id.explore,
        R.id.nav_wallet,
        R.id.purchase_gems,
        R.id.menu_item,
        R.id.nav_comment_dialog_fragment,
        R.id.first_time_signin_fragment,
        R.id.nav_onboard,
        R.id.nav_graph -> R.color.surface
        R.id.onboard_select_interests,
        R.id.nav_intake -> R.color.additional_wallet_surface
        R.id.qr_scan_fragment,
        R.id.web_browser -> R.color.status_bar_scrim
        else -> return
      }
    }
    this.statusBarColorRes = statusBarColorRes
    applyStatusBarColor(statusBarColorRes)
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    navController.addOnDestinationChangedListener(this)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    navController.removeOnDestinationChangedListener(this)
  }
}
