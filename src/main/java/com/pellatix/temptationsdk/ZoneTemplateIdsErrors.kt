/*
 * Reports a failed zone-template-ids request to the ids delegate, with the HTTP error's own SDK
 * error type and its response converted to a string.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.domain.GetIdsDelegate

internal fun handleGetZoneTemplateIdsError(result: Failure, delegate: GetIdsDelegate) {
    val error = result.error as HttpException
    delegate.error(error.sdkErrorType, error.response.toString())
}
