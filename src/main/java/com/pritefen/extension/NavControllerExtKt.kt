/*
 * Navigation helpers that record navigation failures to Crashlytics instead of crashing. The
 * checked variant first confirms that the target is reachable from the current graph, and each
 * helper has a top-level twin that takes the controller as an argument.
 */
package com.pritefen.extension

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavGraph

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun NavController.navigateIfDestinationExists(
    @IdRes resId: Int,
    args: Bundle? = null
) {
  // If resId is an action on the current destination, its target is looked up; otherwise resId
  // itself is treated as a destination id.
  val _currentDestinationId = this.currentDestination?.getAction(resId)?.destinationId
  try {
    val currentOrRoot = this.currentDestination?.let { destination ->
      if (destination is NavGraph) destination else destination.parent
    }
    // When no node matches, nothing happens and nothing is logged.
    currentOrRoot?.findNode(_currentDestinationId ?: resId)?.let {
      navigate(resId = resId, args = args)
    }
  } catch (e: Exception) {
    logException(e)
  }
}

/** The same, with the controller as first argument, as the activities call it. */
@JvmName("navigateIfDestinationExistsIn")
fun navigateIfDestinationExists(navController: NavController, @IdRes resId: Int, args: Bundle? = null) =
  navController.navigateIfDestinationExists(resId, args)

/**
 * The JVM name avoids a signature clash with the extension below, which compiles to a static
 * method with the same parameters.
 */
@JvmName("navigateSafelyIn")
fun navigateSafely(navController: NavController, resId: Int, args: Bundle?) = navController.navigateSafely(resId, args)

fun NavController.navigateSafely(
    resId: Int,
    args: Bundle?
) {
  try {
    this.navigate(resId, args)
  } catch (cause: IllegalStateException) {
    logException(cause)
  } catch (cause: IllegalArgumentException) {
    logException(cause)
  }
}

private fun logException(cause: Exception) {
  FirebaseCrashlytics.getInstance().recordException(cause)
}
