/*
 * Classifies a Throwable as AppError: NullPointerException gives NoData, host lookup or connect
 * failures NoInternet, else Common.
 */
package ui.error

import java.net.ConnectException
import java.net.UnknownHostException

object ErrorMapper {
    fun toErrorType(error: Throwable): AppError = when (error) {
        is NullPointerException -> AppError.NoData()
        is UnknownHostException, is ConnectException -> AppError.NoInternet()
        else -> AppError.Common()
    }
}
