/*
 * Tells whether the app runs in its main process, the one named after the package.
 */
package com.pritefen.extension

import android.app.Application
import android.os.Build

import java.lang.reflect.Method

fun Application.isMainProcess(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
  packageName == Application.getProcessName()
} else {
  try {
    val method: Method = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName");
    packageName == method.invoke(null)
  } catch (e: Exception) {
    // A failed reflective lookup is treated as the main process.
    true
  }
}
