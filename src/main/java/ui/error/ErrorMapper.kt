package ui.error

import java.net.ConnectException
import java.net.UnknownHostException

/**
 * NullPointerException counts as missing data; both network exceptions show the no-internet
 * screen.
 */
fun Throwable.toErrorType(): AppError = when (this) {
    is NullPointerException -> AppError.NoData()
    is UnknownHostException, is ConnectException -> AppError.NoInternet()
    else -> AppError.Common()
}
