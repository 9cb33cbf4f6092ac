/*
 * Immutable pair of a result value and a velocity object, set in the constructor and read back
 * through getters, two of which return the same velocity.
 */
package app.layout;

final class FlingResult {
    private final Object value;
    private final E.k_2 velocity;

    public FlingResult(Object value, E.k_2 velocity) {
        this.value = value;
        this.velocity = velocity;
    }

    public final Object getValue() {
        return this.value;
    }

    public final E.k_2 getVelocity() {
        return this.velocity;
    }

    public final E.k_2 getVelocityAlias() {
        return this.velocity;
    }
}
