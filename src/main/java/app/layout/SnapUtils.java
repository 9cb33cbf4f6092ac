/*
 * Classifies a fling by its speed and sign, and reads one axis from a packed layout value.
 */
package app.layout;

import H.z_2;

import N.n_2;

public abstract class SnapUtils {
    public static final int getSnapDirection(A1.d_2 density, float velocity) {
        // Speeds below the minimum fling velocity, passed through density.p1, pick Closest;
        // otherwise positive picks Next and anything else Previous.
        return Math.abs(velocity) < density.p1(SnapAnimations.getMinFlingVelocity()) ? SnapItem.Companion.getClosest() : velocity > (float) 0 ? SnapItem.Companion.getNext() : SnapItem.Companion.getPrevious();
    }

    public static final int getOrientedOffset(n_2 layoutInfo) {
        return (int) (layoutInfo.getOrientation() == z_2.Vertical ? layoutInfo.a() & 4294967295L : layoutInfo.a() >> 32);
    }
}
