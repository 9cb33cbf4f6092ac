/*
 * Slides the bottom navigation, its shadow and the podcast mini player down or back up as the
 * navigation destination changes. observeBottomBar registers a destination listener only while its
 * flow is collected. Each destination id is mapped to expand, collapse or hiding the mini player.
 * The state field keeps repeated collapses or expands from restarting the animators. The animators
 * and the slide distance are built lazily, on first use.
 */
package app.navigation

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NavigationAnimator(
  resources: Resources,
  private val navigationView: View,
  private val navigationShadow: View,
  private val navController: NavController,
  private val podcastMiniPlayer: View
) {
  private val collapseDistance = resources.getDimension(R.dimen.podcast_collapse)
  /**
   * This is first read when a collapse builds its animators, so window insets are measured then.
   * If rootWindowInsets is still null at that point, the offset falls back to collapseDistance
   * alone.
   */
  private val insetOffset by lazy { computeInsetOffset() }
  private val navigationAnimator by lazy { createNavigationAnimator() }
  private val shadowAnimator by lazy { createShadowAnimator() }
  private val miniPlayerAnimator by lazy { createMiniPlayerAnimator() }
  /**
   * Starts as EXPAND because the views begin untranslated.
   */
  private var state: AnimationState = AnimationState.EXPAND

  private fun collapse() {
    if (state == AnimationState.EXPAND) {
      state = AnimationState.COLLAPSE
      navigationAnimator.start()
      shadowAnimator.start()
      miniPlayerAnimator.start()
      navigationView.visibility = View.INVISIBLE
    }
    // This runs even when already collapsed, so leaving menu_item for another collapsing
    // destination brings back a mini player that hideMiniPlayer had hidden.
    if (podcastMiniPlayer.visibility == View.INVISIBLE) {
      podcastMiniPlayer.visibility = View.VISIBLE
    }
  }

  private fun expand() {
    if (state == AnimationState.COLLAPSE) {
      state = AnimationState.EXPAND
      navigationAnimator.reverse()
      shadowAnimator.reverse()
      miniPlayerAnimator.reverse()
      podcastMiniPlayer.visibility = View.VISIBLE
      navigationView.visibility = View.VISIBLE
    }
  }

  private val visibleDestinationIds = setOf(
    R.id.nieuws_world,
    R.id.main_regio,
    R.id.regionOnboarding,
    R.id.video_world,
    R.id.podcasts_world,
    R.id.fun_world,
    R.id.super_menu,
    R.id.nav_browse,
    R.id.shorts,
    R.id.nav_home,
    R.id.web_browser,
    R.id.nav_intake,
    R.id.notifications,
    R.id.nav_you
  )

  private fun updateForDestination(
    destinationId: Int,
    navController: NavController
  ) {

    // Listed destinations always expand and skip the when below.
    if (visibleDestinationIds.contains(destinationId)) {
      expand()
      return
    }
    when (destinationId) {
      R.id.menu_item -> {
        hideMiniPlayer()
      }
      R.id.nav_onboard,
      R.id.onboard_profile -> {
        // getBackStackEntry throws when nav_graph is not on the back stack. In that case the
        // onboarding screens keep the bar expanded instead of collapsing it.
        if (canResolveGraph(navController)) {
          collapse()
        } else {
          expand()
        }
      }
      else -> collapse()
    }
  }

  private fun hideMiniPlayer() {
    // Collapse must run before hiding, because collapse makes an INVISIBLE mini player VISIBLE
    // again.
    collapse()
    podcastMiniPlayer.visibility = View.INVISIBLE
  }

  private fun canResolveGraph(navController: NavController): Boolean = runCatching {
    navController.getBackStackEntry(R.id.nav_graph)
  }.isSuccess

  private fun handleDestinationChanged(
    navController: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    updateForDestination(destination.id, navController)
  }

  private val destinationListener = OnDestinationChangedListener(::handleDestinationChanged)

  private fun createMiniPlayerAnimator(): ObjectAnimator {
    return translation(podcastMiniPlayer, collapseDistance)
  }

  private fun createShadowAnimator(): ObjectAnimator {
    return translation(navigationShadow, insetOffset)
  }

  private fun createNavigationAnimator(): ObjectAnimator {
    return translation(navigationView, insetOffset)
  }

  private fun translation(view: View, distance: Float): ObjectAnimator {
    return ObjectAnimator.ofFloat(view, "translationY", distance)
  }

  /**
   * For example, a 48 px navigation-bar inset and a 56 px collapseDistance slide the bar 104 px.
   * On API levels below R, the inset is not read.
   */
  private fun computeInsetOffset(): Float {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val inset = navigationView.rootWindowInsets
        ?.getInsets(WindowInsets.Type.navigationBars())
      val guessedSystemBarHeight = inset?.bottom ?: 0
      guessedSystemBarHeight + collapseDistance
    } else {
      collapseDistance
    }
  }

  fun observeBottomBar(): Flow<Unit> {
    return callbackFlow {
      // NavController calls a newly added listener right away with the current destination, if
      // there is one, so the bar matches at once. The flow itself never emits.
      navController.addOnDestinationChangedListener(destinationListener)
      awaitClose {
        navController.removeOnDestinationChangedListener(destinationListener)
      }
    }
  }

  enum class AnimationState {
    EXPAND,
    COLLAPSE
  }

  fun restoreMiniPlayer() {
    // Only the mini player is slid back here. The state and the other two animators stay
    // unchanged.
    miniPlayerAnimator.reverse()
  }
}
