package app.reactive;

/**
 * onNext, onError and onComplete deliver items and outcomes for the subscription passed to
 * onSubscribe.
 */
public interface Subscriber
{
    /**
     * Called with the subscription that delivers items to this subscriber.
     *
     * @param subscription a new subscription
     */
    void onSubscribe(Subscription subscription);

    /**
     * Called with the subscription's next item.
     *
     * @param item the item
     */
    void onNext(Object item);

    /**
     * Called when an error is encountered.
     *
     * @param throwable the exception
     */
    void onError(Throwable throwable);

    /**
     * Called when no further items will be delivered.
     */
    void onComplete();
}
