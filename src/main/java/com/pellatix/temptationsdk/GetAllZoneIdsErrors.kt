/*
 * Reports a failed all-zone-ids request to the ids delegate, with the HTTP error's own SDK error
 * type and its response turned into a string.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.domain.GetIdsDelegate

internal fun handleGetAllZoneIdsError(result: Failure, delegate: GetIdsDelegate){
    // The failure's error is expected to be an HttpException, since both values come from it.
    val error = result.error as HttpException
    delegate.error(error.sdkErrorType, error.response.toString())
}
