/*
 * An ids array that converts itself into a network Result.
 */
package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.Mappable
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IdsResponseRaw(
    val ids: Array<String>
) : Mappable<IdsResponseRaw> {
    /**
     * Because isValid returns true, this yields Success wrapping a new IdsResponseRaw that shares
     * the same ids array.
     */
    override fun mapToResult(): Result<IdsResponseRaw> =
        if (isValid()) {
            Success(IdsResponseRaw(ids))
        } else {
            Failure(Exception("no such case"))
        }

    override fun isValid(): Boolean {
        return true
    }


}
