package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.base.Res
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.domain.ResolveDelegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the already-parsed paywall result on the given scope: success goes through onSuccess, and a
 * parse failure is passed to the delegate's error callback.
 */
private fun onResolveSuccess(
    scope: CoroutineScope,
    parsedPaywallsResult: Res<List<PayWall>, Exception>,
    resolveResponse: TemplatesResponseRaw,
    resolveDelegate: ResolveDelegate,
    temptation: Temptation
) {
    scope.launch {
        parsedPaywallsResult
            .map(onSuccess(resolveResponse, resolveDelegate, temptation))
            .mapFailure { error -> resolveDelegate.error(error) }
    }
}
