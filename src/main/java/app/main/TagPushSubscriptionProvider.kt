/*
 * Adapts TagPushUseCase to the push subscription provider interface. Subscription state is
 * observed as a flow keyed by the tag's urn string. Subscribe and unsubscribe turn the use case's
 * boolean outcome into a Success or Failure result. The class also acts as a coroutine scope
 * backed by its own Job.
 */
package app.main

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import tagpush.TagPushUseCase

class TagPushSubscriptionProvider(private val tagPushUseCase: TagPushUseCase) :
  MCDPGPushSubscriptionProvider,
  CoroutineScope {

  /**
   * Each instance gets its own Job, so cancelling this scope affects only this provider.
   */
  private val coroutineJob: CoroutineContext = Job()
  override val coroutineContext: CoroutineContext get() = coroutineJob

  /**
   * Passes the raw urn string and returns the use case's flow unchanged.
   */
  override fun isSubscribedFlow(urn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>> =
    tagPushUseCase.observeSubscription(urn.urn)

  override suspend fun subscribe(
    namespace: MCDPGPushSubscriptionNamespace,
    urn: MCDPGTagUrn
  ): MCDPGPushSubscriptionResult<Unit> =
    if (tagPushUseCase.updateNamespaceSubscription(namespace, urn.urn)) {
      MCDPGPushSubscriptionResult.Success(Unit)
    } else {
      MCDPGPushSubscriptionResult.Failure(Throwable())
    }

  override suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> =
    if (tagPushUseCase.removeTags(urn.urn)) {
      MCDPGPushSubscriptionResult.Success(Unit)
    } else {
      MCDPGPushSubscriptionResult.Failure(Throwable())
    }

}
