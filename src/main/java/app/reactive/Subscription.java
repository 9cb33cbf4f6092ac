package app.reactive;

/**
 * Link between one subscriber and its publisher, carrying demand and cancellation.
 */
public interface Subscription
{
    /**
     * Requests {@code n} more items for this subscription.
     *
     * @param n the increment of demand
     */
    void request(long n);

    /**
     * Cancels this subscription.
     */
    void cancel();
}
