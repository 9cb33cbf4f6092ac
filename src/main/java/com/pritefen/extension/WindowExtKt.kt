/*
 * Matches the navigation bar to the app theme: dark icons only when dark mode is off, and a bar
 * color from the background resource.
 */
package com.pritefen.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.pritefen.R

import app.theme.DarkModeManager

fun AppCompatActivity.updateNavigationBarColor() {
  val controller: WindowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.findViewById(2131362369))
  // A light appearance draws dark icons, which stay readable on a light bar.
  controller.isAppearanceLightNavigationBars = !DarkModeManager.isDarkModeActive()
  window.navigationBarColor = ContextCompat.getColor(this, R.color.background)
}
