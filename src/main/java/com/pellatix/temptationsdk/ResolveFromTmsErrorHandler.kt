/*
 * Turns a failed TMS resolve result into an error callback on the delegate. onScopedError launches
 * the block on the given scope only when the result is a Failure with a non-null error. The block
 * logs locally, sends an error-level resolve log to AWS through the Temptation instance, and then
 * reports an SdkErrorType to the delegate.
 */
package com.pellatix.temptationsdk

import com.amazonaws.logging.LogFactory
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.base.onScopedError
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.domain.ResolveDelegate

import kotlinx.coroutines.CoroutineScope

internal fun handleResolveFromTmsError(
    result: Result<TemplatesResponseRaw>,
    scope: CoroutineScope,
    temptation: Temptation,
    request: ResolveRequest,
    resolveDelegate: ResolveDelegate
) {
    result.onScopedError(scope) { errorResult ->

        LogDog.error(errorResult, "Temptationnetwork") { "error parsing response: ${errorResult?.message}" }

        temptation.logResolveToAws(
            "Resolve: Failed to retrieve TMS resolve response",
            request,
            null,
            LogFactory.Level.ERROR
        )

        // An HttpException supplies its own error type, falling back to LIBRARY_ERROR when that is
        // null; any other throwable maps to LIBRARY_ERROR.
        val errorType: SdkErrorType = when (errorResult) {
            is HttpException -> errorResult.sdkErrorType ?: SdkErrorType.LIBRARY_ERROR
            else -> SdkErrorType.LIBRARY_ERROR
        }

        resolveDelegate.error(errorType, Exception(errorResult?.message))
    }
}
