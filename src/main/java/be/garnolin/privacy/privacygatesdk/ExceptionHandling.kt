/*
 * Shared coroutine exception handler that logs any uncaught exception under the SDK tag.
 */
package be.garnolin.privacy.privacygatesdk

import android.util.Log

import kotlinx.coroutines.CoroutineExceptionHandler

val exceptionHandler = CoroutineExceptionHandler { _, exception ->
    Log.e("PRIVACY_GATE_SDK", "Uncaught exception in coroutine", exception)
}
