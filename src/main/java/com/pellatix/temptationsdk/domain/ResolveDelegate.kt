/*
 * Callback pair for a resolve request: either a typed error with its exception, or a
 * ResolveResponse.
 */
package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType

interface ResolveDelegate {
    fun error(sdkErrorType: SdkErrorType, error: Exception)
    fun success(resolveResponse: ResolveResponse)
}
