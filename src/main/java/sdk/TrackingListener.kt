/*
 * Callback interface that receives every SDK outcome through the single onResponse method.
 */
package sdk

import be.pellatix.tracking.base.model.TrackingResponse

/**
 * Told of what the tracking SDK did: config loaded or not, consent changed, each event tracked.
 */
interface TrackingListener {
    fun onResponse(response: TrackingResponse)
}
