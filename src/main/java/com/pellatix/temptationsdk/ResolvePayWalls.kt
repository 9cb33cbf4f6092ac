/*
 * Reports the outcome of building paywalls to the resolve delegate. A failure becomes a library
 * error. A success becomes a ResolveResponse that combines the paywalls with the raw template's
 * reduced content, tracking and auth, and with the raw template itself.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.base.Res
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ResolveDelegate

internal fun resolvePayWalls(
    payWallsResults: Res<List<PayWall>, Exception>,
    delegate: ResolveDelegate,
    templateRaw: TemplatesResponseRaw
) {
    // Failure and success are handled by separate lambdas chained on the same result.
    payWallsResults
        .mapFailure { error ->
            delegate.error(SdkErrorType.LIBRARY_ERROR, error)
        }.map { payWalls ->
            val resolveResponse =
                ResolveResponse(
                    reducedContent = templateRaw.reduced,
                    tracking = templateRaw.tracking,
                    payWalls = payWalls,
                    templateRaw,
                    templateRaw.auth
                )

            // Unlike ResolvePayWallsCallback, this path sends no tracking events for the paywalls.
            delegate.success(
                resolveResponse = resolveResponse
            )
        }
}
