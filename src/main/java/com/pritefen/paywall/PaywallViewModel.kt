/*
 * Resolves paywalls through the Temptation SDK and wires their views to actionHandler. Both
 * resolve and resolveAsFlow pass the request to the SDK with a delegate. On success, the delegate
 * first calls attachActionDelegates, so each returned paywall view forwards its actions to
 * actionHandler with that paywall's id. Only then does it hand the response to the caller. resolve
 * waits for a single result, while resolveAsFlow emits every callback until the collector stops.
 */
package com.pritefen.paywall

import android.app.Application
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.temptation.ActionHandler

class PaywallViewModel(
    private val application: Application,
    val actionHandler: ActionHandler,
    private val analyticsDelegate: AnalyticsDelegate,
) {

    private val baseUrl = "https://temptationmobileservice.api.mediagroup.example"
    private val temptation = Temptation.getInstance(
        temptationInitBundle = TemptationInitBundle(
            application,
            baseUrl,
            _apiKey = "DEFAULT_TENANT_KEY_PLACEHOLDER"
        ),
        analyticsDelegate = analyticsDelegate
    )

    private class ResolveCallback(
        private val deferred: CompletableDeferred<Result<ResolveResponse>>,
        private val viewModel: PaywallViewModel
    ) : ResolveDelegate {
        override fun error(sdkErrorType: SdkErrorType, error: Exception) {
            // Only the exception is kept, and sdkErrorType is dropped, so callers cannot tell
            // error kinds apart from the Result.
            deferred.complete(Result.failure(error))
        }

        override fun success(resolveResponse: ResolveResponse) {
            // Delegates are attached before completing, so a caller resumed by await already gets
            // views that report their actions.
            viewModel.attachActionDelegates(resolveResponse)
            deferred.complete(Result.success(resolveResponse))
        }
    }

    private class FlowResolveDelegate(
        private val scope: ProducerScope<Result<ResolveResponse>>,
        private val viewModel: PaywallViewModel,
    ) : ResolveDelegate {
        override fun success(resolveResponse: ResolveResponse) {
            viewModel.attachActionDelegates(resolveResponse)
            scope.trySend(Result.success(resolveResponse))
        }

        override fun error(sdkErrorType: SdkErrorType, error: Exception) {
            // trySend does not suspend inside the SDK callback, and its result is ignored, so a
            // value sent after the channel has closed is dropped.
            scope.trySend(Result.failure(error))
        }
    }

    private fun attachActionDelegates(response: ResolveResponse) {
        response.payWalls.forEach { payWall ->
            payWall.view.actionDelegate = object : ActionDelegate {
                override fun onActionEvent(action: Action) {
                    actionHandler.handle(action, payWall.id)
                }
            }
        }
    }

    suspend fun resolve(request: ResolveRequest): Result<ResolveResponse> {
        val deferred = CompletableDeferred<Result<ResolveResponse>>()
        temptation.resolve(request, ResolveCallback(deferred, this))
        // Suspends until one delegate callback completes the deferred; if neither callback is ever
        // called, this call never returns.
        return deferred.await()
    }

    fun resolveAsFlow(request: ResolveRequest): Flow<Result<ResolveResponse>> = callbackFlow {
        // The SDK may return null instead of a handle, hence the safe call on cancel. Nothing
        // closes the channel after a callback, so the flow stays open until the collector cancels
        // it.
        val cancellable = temptation.resolve(request, FlowResolveDelegate(this@callbackFlow, this@PaywallViewModel))

        // Cancel the pending resolve once the collector stops
        awaitClose {
            cancellable?.cancel("")
        }
    }

}
