/*
 * Callback pair for an ID request: either a typed error with a message, or an IdsResponse.
 */
package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.IdsResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType

interface GetIdsDelegate {
    fun error(sdkErrorType: SdkErrorType, errorMessage: String)
    fun success(idsResponse: IdsResponse)
}
