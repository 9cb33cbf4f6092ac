/*
 * Callback that receives built paywalls and wraps them, together with the raw template's reduced
 * content, tracking and auth, into a ResolveResponse. It reports that response to the resolve
 * delegate and then sends tracking events for each paywall through Temptation.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ResolveDelegate

internal class ResolvePayWallsCallback(
    private val resolveResponse: TemplatesResponseRaw,
    private val resolveDelegate: ResolveDelegate,
    private val temptation: Temptation,
) : (List<PayWall>) -> Unit {
    override fun invoke(payWalls: List<PayWall>) {
        val resolveResponseSdk =
            ResolveResponse(
                reducedContent = resolveResponse.reduced,
                tracking = resolveResponse.tracking,
                payWalls = payWalls,
                resolveResponse,
                resolveResponse.auth,
            )
        // Success is reported before tracking, so the delegate already has the response if sending
        // events fails.
        resolveDelegate.success(resolveResponseSdk)
        // These are the paywalls passed in. An empty list sends no events.
        resolveResponseSdk.payWalls.forEach {
            temptation.sendTrackingEvents(it)
        }
    }
}
