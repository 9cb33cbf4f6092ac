/*
 * Turns a successful all-zone-ids result into an IdsResponse built from the raw response's ids and
 * hands it to the ids delegate.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.model.IdsResponse
import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.domain.GetIdsDelegate

internal fun handleGetAllZoneIdsSuccess(result: Success<*>, delegate: GetIdsDelegate){
    // The success data is expected to be an IdsResponseRaw.
    val response = result.data as IdsResponseRaw
    delegate.success(IdsResponse(response.ids))
}
