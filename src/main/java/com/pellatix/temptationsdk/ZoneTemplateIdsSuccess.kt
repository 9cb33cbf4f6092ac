/*
 * Hands a successful zone-template-ids response to the ids delegate as an IdsResponse built from
 * the raw response's ids.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.model.IdsResponse
import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.domain.GetIdsDelegate

internal fun handleGetZoneTemplateIdsSuccess(result: Success<*>, delegate: GetIdsDelegate) {
    // The success data is expected to be an IdsResponseRaw.
    val response = result.data as IdsResponseRaw
    response.mapToResult()
    delegate.success(IdsResponse(response.ids))
}
