/*
 * Reports a failed template-by-id request to the resolve delegate, always as a service error, and
 * passes the HTTP exception itself rather than its response text.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.domain.ResolveDelegate

internal fun handleGetTemplateByIdError(result: Failure, delegate: ResolveDelegate) {
    val error = result.error as HttpException
    delegate.error(
        sdkErrorType = SdkErrorType.SERVICE_ERROR,
        error = error
    )
}
