package app.reactive;

/**
 * A component that acts as both a Subscriber and Publisher.
 */
public interface ReactiveProcessor extends Subscriber, Publisher {

}
