/*
 * Stores a push payload under one intent extra key and reads it back once.
 */
package com.pritefen.extension

import android.content.Intent
import android.os.Build

import com.pritefen.deeplink.PushPayload

fun Intent.putPushPayload(data: PushPayload) {
  putExtra("PUSH_MAP_EXTRA", data)
}

fun Intent.getPushPayload(): PushPayload? {
  val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getParcelableExtra("PUSH_MAP_EXTRA", PushPayload::class.java)
  } else {
    @Suppress("DEPRECATION")
    getParcelableExtra<PushPayload>("PUSH_MAP_EXTRA")
  }
  // Removing the extra makes the payload one-shot, so a later read of the same intent yields null.
  removeExtra("PUSH_MAP_EXTRA")
  return data
}
