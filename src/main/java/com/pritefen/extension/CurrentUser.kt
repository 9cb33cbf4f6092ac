package com.pritefen.extension

import android.content.Context
import com.drasalor.auth.authentication.AuthenticationInfo

/**
 * The signed-in user's current authentication state; null when the app component is not there.
 */
fun Context.currentUser(): AuthenticationInfo? = getAppComponent()?.getAuthStateFlow()?.value
