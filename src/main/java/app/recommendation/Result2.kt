/*
 * Closed outcome type: a Success holding any value, or an Error holding an exception.
 */
package app.recommendation

sealed class Result2 {
    data class Success(val data: Any?) : Result2()

    data class Error(val exception: java.lang.Exception) : Result2()
}
