@file:JvmName("MCDPGPushSubscriptionResultKt")

package nl.garnolin.mcdpg.amalia.push.provider.data

/**
 * Triggers [block] on failure with the related throwable.
 */
public inline fun <T> MCDPGPushSubscriptionResult<T>.onFailure(block: (e: Throwable) -> Unit): MCDPGPushSubscriptionResult<T> {
    if (this is MCDPGPushSubscriptionResult.Failure) {
        block(e)
    }

    // Returns the receiver unchanged so onSuccess and onFailure can be chained in either order.
    return this
}

/**
 * Triggers [block] on success.
 */
public inline fun <T> MCDPGPushSubscriptionResult<T>.onSuccess(block: () -> Unit): MCDPGPushSubscriptionResult<T> {
    if (this is MCDPGPushSubscriptionResult.Success) {
        block()
    }

    // Success carries data, but block receives none of it.
    return this
}
