/*
 * Context helpers for a per-install id kept in default shared preferences, for location permission
 * and GPS checks, and for finding the login session manager through the application. It also pins
 * the app's home-screen widget, opens URLs and shares articles, and applies the saved dark mode to
 * web views and to the AppCompat delegate. The functions are mostly independent: openUrl goes
 * through startActivityInNewTask, and isLocationAvailable combines the permission and GPS checks.
 */
package com.pritefen.extension

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.dallania.module.network.model.ArticleDetail
import com.dallania.widgetnetbinnen.NetBinnenWidget
import com.pritefen.MainApplication

import app.auth.session.LoginSessionManager

import app.theme.DarkModeManager
import app.theme.NightMode

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the same random UUID on every call after the first, until the default preferences are
 * cleared.
 */
fun Context.getOrCreateInstallId(): String {
  val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
  if (sharedPreferences.contains("UNIQUE_PER_INSTALL_ID")) {
    return sharedPreferences.getString("UNIQUE_PER_INSTALL_ID", "").orEmpty()
  } else {
    val id = UUID.randomUUID().toString()
    // apply() writes to disk asynchronously, but the in-memory preferences already hold the id, so
    // an immediate second call returns it.
    sharedPreferences.edit().putString("UNIQUE_PER_INSTALL_ID", id).apply()
    return id
  }
}

/**
 * Scales by the display density; e.g. 8dp on a density-2.0 screen gives 16px.
 */
fun Resources.dpToPx(value: Float): Float {
  return TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value,
    displayMetrics
  )
}

fun Context.isGpsEnabled(): Boolean {
  val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
  // Only the GPS provider counts; network-based location is not considered.
  return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun Context.isLocationAvailable(): Boolean {
  val locationPermissionAvailable = hasLocationPermission()
  val gpsEnabled = isGpsEnabled()
  return locationPermissionAvailable && gpsEnabled
}

/**
 * Either fine or coarse permission is enough to return true.
 */
fun Context.hasLocationPermission(): Boolean =
  ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
      ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

fun Activity.getActivityAppComponent(): LoginSessionManager? = getAppComponent()

/**
 * Null when the application context is not a MainApplication.
 */
fun Context.getAppComponent(): LoginSessionManager? = applicationContext.let {
  it as? MainApplication
}?.getConfigStore()

fun Context.requestPinNetBinnenWidget() {
  // Pinning requests need API 26; on older versions this does nothing.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(this)

    if (this.packageName != null) {
      val appWidgetProvider: AppWidgetProviderInfo? =
        appWidgetManager.getInstalledProvidersForPackage(this.packageName, null).firstOrNull()

      appWidgetProvider?.let { provider ->
        val pinnedWidgetCallbackIntent = PendingIntent.getBroadcast(
          this,
          0,
          Intent(this, NetBinnenWidget::class.java),
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Returns false when the launcher does not support pinning; the result is not used.
        AppWidgetManager.getInstance(this).requestPinAppWidget(
          provider.provider,
          null,
          pinnedWidgetCallbackIntent
        )
      }
    }
  }
}

/**
 * A new task is needed when this context is not an Activity; whichever app handles ACTION_VIEW for
 * the URI opens it.
 */
fun Context.openUrl(url: String) {
  startActivityInNewTask(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
}

fun Context.shareArticle(article: ArticleDetail) {
  val title = article.title
  val content = "${article.share?.content?.title}\n\n${article.share?.content?.url}"
  val intent = Intent().apply {
    action = Intent.ACTION_SEND
    putExtra(Intent.EXTRA_TITLE, title)
    putExtra(Intent.EXTRA_TEXT, content)
    type = "text/plain"
  }
  // The chooser uses the article title as its heading and asks the user to pick a target each
  // time.
  startActivity(Intent.createChooser(intent, title))
}

fun Context.startActivityInNewTask(intent: Intent) {
  // Assignment replaces any flags the caller already set, leaving only NEW_TASK.
  intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
  startActivity(intent)
}

fun WebView.applyDarkMode() {
  val isDarkMode = DarkModeManager.isDarkModeActive()
  // Algorithmic darkening is tried first, force dark second; if neither is supported, the page
  // keeps its own colors.
  when {
    WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING) -> {
      WebSettingsCompat.setAlgorithmicDarkeningAllowed(this.settings, isDarkMode)
    }
    WebViewFeature.isFeatureSupported("FORCE_DARK") -> {
      WebSettingsCompat.setForceDark(
        this.settings,
        if (isDarkMode) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF
      )
    }
  }
}

suspend fun Context.applyAppDelegateMode() {
  val preferences = NightMode.getSavedNightMode(this)
  // The saved mode is read on the caller's dispatcher; setDefaultNightMode runs on Main because it
  // can recreate running activities.
  withContext(Dispatchers.Main) {
    AppCompatDelegate.setDefaultNightMode(preferences.appDelegateMode)
  }
}
