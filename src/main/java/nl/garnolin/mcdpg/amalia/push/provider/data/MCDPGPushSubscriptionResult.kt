package nl.garnolin.mcdpg.amalia.push.provider.data

/**
 * Represents the result of a push subscription operation.
 */
sealed class MCDPGPushSubscriptionResult<out T> {

    /**
     * Indicates a successful operation.
     * @param data data returned from the operation
     */
    data class Success<T>(val data: T) : MCDPGPushSubscriptionResult<T>()

    /**
     * Indicates a failed operation.
     * @param e the related exception for this failure
     */
    data class Failure(val e: Throwable) : MCDPGPushSubscriptionResult<Nothing>()

}
