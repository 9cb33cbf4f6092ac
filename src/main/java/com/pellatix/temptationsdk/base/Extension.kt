/*
 * Reads display metrics from a Context to derive density bucket names and screen sizes; every step
 * tolerates null, so a null Context gives null. Callback-based Calls are turned into suspend
 * functions that resume once with a Success or a Failure. Small helpers on Result and on nullable
 * values run an action only in the matching case, some by launching it on a caller-supplied scope.
 */
package com.pellatix.temptationsdk.base

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.network.Call
import com.pellatix.temptationsdk.data.network.Callback
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.network.Mappable
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.data.network.TmsResponse

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun Context?.displayMetrics(): DisplayMetrics? = this?.resources?.displayMetrics

internal fun Context?.deviceDensity(): Int? = displayMetrics()?.densityDpi

/**
 * Several dpi values share a bucket: 213 gives "hdpi", 420 gives "xxhdpi", and any unlisted value
 * gives null.
 */
internal fun Int.getDeviceDensityString() = when (this) {
    120 -> "ldpi"
    160 -> "mdpi"
    240, 213 -> "hdpi"
    320, 300, 280, 260 -> "xhdpi"
    340, 360, 400, 420, 440, 480 -> "xxhdpi"
    560, 640 -> "xxxhdpi"
    else -> null
}

internal val Context?.dynamicDeviceDensity: String?
    get() = deviceDensity()?.getDeviceDensityString()

/**
 * Maps back to one representative dpi per bucket, so the round trip can change the value: 213
 * becomes "hdpi", which maps to 240.
 */
internal fun String.getDeviceDensityInt() = when (this) {
    "ldpi" -> 120
    "mdpi" -> 160
    "hdpi" -> 240
    "xhdpi" -> 320
    "xxhdpi" -> 480
    "xxxhdpi" -> 640
    else -> null
}

internal inline fun <T, R> ifNotNull(input: T?, callback: (T) -> R): R? = if (input != null) callback(input) else null

/**
 * Uses the system display density rather than a Context's, and toInt truncates: 100 at density
 * 2.625 gives 38.
 */
internal fun Int.getToDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

internal fun Int.getToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

internal val Context?.screenWidth
    get() = displayMetrics()?.widthPixels

internal val Context?.screenHeight
    get() = displayMetrics()?.heightPixels

/**
 * Suspends until the callback fires once. A response with neither a body nor an error body resumes
 * with a parse error failure.
 */
internal suspend fun <T : Mappable<out R>, R>Call<T>.getResult(): Result<out T> = suspendCoroutine { continuation ->
    this.enqueue(object : Callback<T> {

        // A transport failure passes its throwable through unchanged as a Failure.
        override fun onFailure(call: Call<T>, t: Throwable) {
            continuation.resume(Failure(t))
        }

        override fun onResponse(call: Call<T>, response: TmsResponse<T>?) {
            val data = response?.body()
            // Only one branch resumes, since the continuation does not allow a second resume.
            if (data != null) {
                continuation.resume(Success(data))
            } else {
                continuation.resume(Failure(HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, "")))
            }
            // todo temptation fallback ?
            // means we had no mappable : we should fallback on something :(
        }
    })
}

/**
 * Plain-text counterpart of getResult: a null response or a null body resumes with a
 * PARSE_RESPONSE_ERROR failure.
 */
internal suspend fun Call<String>.getPlainTextResult(): Result<String> = suspendCoroutine { continuation ->
    this.enqueue(object : Callback<String> {

        override fun onFailure(call: Call<String>, t: Throwable) {
            continuation.resume(Failure(t))
        }

        override fun onResponse(call: Call<String>, response: TmsResponse<String>?) {
            val data = response?.body()
            if (data != null) {
                continuation.resume(Success(data))
            } else {
                continuation.resume(Failure(HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, "")))
            }
            // todo temptation fallback ?
            // means we had no mappable : we should fallback on something :(
        }
    })
}

/**
 * Returns the receiver when it is non-null; otherwise block runs under the lock's monitor. The
 * receiver is not read again inside the lock, so any second check belongs in block.
 */
internal inline fun <T : Any> T?.sync(lock: Any, block: () -> T): T {
    return this ?: synchronized(lock) {
        block()
    }
}

internal inline fun <T : Any> T?.notNull(f: (T) -> Unit) {
    if (null != this) f(this)
}

internal inline fun <T> Result<out T>.onError(action: (throwable: Throwable?) -> Unit) {
    if(this is Failure) {
        error?.let { error -> action(error) }
    }
}

/**
 * Unlike onError, the action runs later in a coroutine launched on scope, and a Failure with a
 * null error is dropped.
 */
internal inline fun <T> Result<out T>.onScopedError(scope: CoroutineScope, crossinline action: (throwable: Throwable?) -> Unit) {
    if(this is Failure && error != null) {
        scope.launch {
            action(error)
        }
    }
}

internal inline fun <T, R : Any> Result<out T>.mapOnSuccess(map: (T) -> R): Result<R> {
    return when (this) {
        is Success -> Success(map(this.data))
        is Failure -> this
    }
}

internal fun <T> Result<out T>.onSuccess(action: (data: T) -> Unit): Result<T> {
    if(this is Success) {
        action(data)
    }
    return this
}

/**
 * Returns at once; the action runs later on scope, so it may not have run yet when this returns.
 */
internal inline fun <T> Result<out T>.onScopedSuccess(scope: CoroutineScope, crossinline action: (data: T) -> Unit): Result<T> {
    if(this is Success) {
        scope.launch {
            action(data)
        }
    }
    return this
}
