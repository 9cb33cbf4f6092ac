package app.reactive;

/**
 * Source of items delivered to registered subscribers.
 */
public interface Publisher
{
    /**
     * Registers the given {@code Subscriber}.
     *
     * @param subscriber the subscriber
     */
    void subscribe(Subscriber subscriber);
}
