/*
 * Contract giving a final snap offset and a page-based decay adjustment, both from velocity.
 */
package app.layout;

public interface SnapTarget {
    float snapToTarget(float velocity);

    float getSnapAdjustment(float velocity, float decayOffset);
}
