/*
 * Works out where a paged scroll should come to rest. createSnapStrategy returns a SnapTarget that
 * scans the visible items for the nearest snap distance on each side and trims these bounds by
 * state flags and direction. The caller's offsetSelector then picks one, and the SnapTarget also
 * turns a decay distance into whole pages. chooseSnapOffset is one such selector: it picks a bound
 * from the fling class, a threshold and the scroll direction.
 */
package app.layout;

import A1.t_2;

import Mh.q_2;

import Q.A_2;
import Q.C_2;
import Q.o_2;

import Rh.n_2;

import java.util.List;

import yh.s_2;
import yh.z_2;

public abstract class SnapCalculator {
    public static final SnapTarget createSnapStrategy(C_2 state, A_2 targetCalculator, q_2 offsetSelector) {
        return new SnapTarget() {
            @Override
            public float snapToTarget(float velocity) {
                // The bounds come from the SnapPosition returned by state.C().k() and are read
                // back as a() and b().
                s_2 pair = this.computeBounds(state.C().k(), velocity);
                float lowerBound = ((Number) pair.a()).floatValue();
                float upperBound = ((Number) pair.b()).floatValue();
                float selectedOffset = ((Number) offsetSelector.invoke(velocity, lowerBound, upperBound)).floatValue();
                // Any choice other than the two bounds or 0 is reported through K.e_2.c.
                boolean isExpected = selectedOffset == lowerBound || selectedOffset == upperBound || selectedOffset == (float) 0;
                if (!isExpected) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Final Snapping Offset Should Be one of ");
                    sb.append(lowerBound);
                    sb.append(", ");
                    sb.append(upperBound);
                    sb.append(" or 0.0");
                    K.e_2.c(sb.toString());
                }
                // An infinite choice, possible when computeBounds saw no items, becomes 0.
                return this.isFinite(selectedOffset) ? selectedOffset : (float) 0;
            }

            @Override
            public float getSnapAdjustment(float velocity, float decayOffset) {
                int pageSpace = state.I() + state.K();
                // A pageSpace of 0 returns before decayOffset is divided by it.
                if (pageSpace == 0) {
                    return (float) 0;
                }
                int startPage;
                // A negative velocity counts from the page after state.y(), e.g. y() 3 gives
                // startPage 4.
                if (velocity < (float) 0) {
                    startPage = state.y() + 1;
                } else {
                    startPage = state.y();
                }
                // The int cast truncates toward zero, so decayOffset 250 with pageSpace 100 adds 2
                // pages and -250 subtracts 2; the sum then goes through n_2.n with 0 and
                // state.H().
                int snappedIndex = n_2.n(startPage + (int) (decayOffset / (float) pageSpace), 0, state.H());
                int targetPage = n_2.n(targetCalculator.a(startPage, snappedIndex, velocity, state.I(), state.K()), 0, state.H());
                // One page is taken off the travel: targetPage 6, startPage 4 and pageSpace 100
                // give 200 - 100 = 100.
                int distance = Math.abs((targetPage - startPage) * pageSpace) - pageSpace;
                int clampedDistance = n_2.f(distance, 0);

                // Returning plain 0 here keeps a negative velocity from producing -0.0 below.
                if (clampedDistance == 0) {
                    return (float) clampedDistance;
                }
                // A nonzero distance takes the velocity's sign, e.g. 100 with velocity -500
                // returns -100.
                return (float) Math.signum(velocity) * ((float) clampedDistance);
            }

            // A distance of exactly 0 passes both tests in the loop, so an item already at its
            // snap point sets both bounds to 0.
            private final s_2 computeBounds(SnapPosition snapPosition, float velocity) {
                List items = layoutInfo().h();
                int size = items.size();
                float lowerBound = Float.NEGATIVE_INFINITY;
                float upperBound = Float.POSITIVE_INFINITY;

                for (int i = 0; i < size; ++i) {
                    Q.f_2 item = (Q.f_2) items.get(i);

                    final float computeSnapDistance = SnapMath.computeSnapDistance(
                            o_2.a(layoutInfo()),
                            layoutInfo().d(),
                            layoutInfo().b(),
                            layoutInfo().g(),
                            item.a(),
                            item.getIndex(),
                            snapPosition,
                            state.H()
                    );

                    // Largest offset that is not positive
                    if (computeSnapDistance <= 0.0f && computeSnapDistance > lowerBound) {
                        lowerBound = computeSnapDistance;
                    }

                    // Smallest offset that is not negative
                    if (computeSnapDistance >= 0.0F && computeSnapDistance < upperBound) {
                        upperBound = computeSnapDistance;
                    }
                }

                // A side with no item copies the other side; with no items at all, both end as
                // positive infinity.
                if (lowerBound == Float.NEGATIVE_INFINITY) {
                    lowerBound = upperBound;
                }
                if (upperBound == Float.POSITIVE_INFINITY) {
                    upperBound = lowerBound;
                }

                // When state.e() is false the upper bound becomes 0, and the lower one does too if
                // isForwardSnap holds.
                if (!state.e()) {
                    if (SnapCalculator.shouldSnap(state, velocity)) {
                        lowerBound = 0.0F;
                        upperBound = 0.0F;
                    } else {
                        upperBound = 0.0F;
                    }
                }

                // The first returned value is lowerBound only when state.d() is true, otherwise 0;
                // in that case a false isForwardSnap also zeroes the upper bound.
                float start = 0.0F;
                if (!state.d()) {
                    if (!SnapCalculator.shouldSnap(state, velocity)) {
                        upperBound = 0.0F;
                    }
                } else {
                    start = lowerBound;
                }

                return z_2.a(start, upperBound);
            }

            public final Q.n_2 layoutInfo() {
                return state.C();
            }

            public final boolean isFinite(float value) {
                return value != Float.POSITIVE_INFINITY && value != Float.NEGATIVE_INFINITY;
            }
        };
    }

    public static final boolean shouldSnap(C_2 state, float velocity) {
        return SnapCalculator.isForwardSnap(state, velocity);
    }

    /**
     * Picks lowerBound, upperBound or 0 for the fling, testing threshold against the fractional
     * part of the current offset measured in pages.
     */
    public static final float chooseSnapOffset(C_2 state, t_2 layoutDirection, float threshold, float velocity, float lowerBound, float upperBound) {
        boolean fwd = SnapCalculator.isForwardSnap(state, velocity);
        // Horizontal layouts that are not left-to-right flip the direction
        if (state.C().getOrientation() != H.z_2.Vertical && layoutDirection != t_2.Ltr) {
            fwd = !fwd;
        }

        int pageSize = state.C().g();

        float currentItemFraction;
        if (pageSize == 0) {
            currentItemFraction = 0f;
        } else {
            currentItemFraction = getCurrentOffset(state) / pageSize;
        }
        // Keeps the fractional part with its sign, e.g. 2.75 pages gives 0.75 and -1.25 gives
        // -0.25.
        float itemOffsetPx = currentItemFraction - (int) currentItemFraction;

        final int snapItem = SnapUtils.getSnapDirection(
                state.x(),
                velocity
        );
        SnapItem.Companion companion = SnapItem.Companion;
        // For slow flings, threshold 0.5 and a fraction of 2.75 leave 0.75 past it, so a forward
        // scroll returns upperBound.
        if (SnapItem.isSame(snapItem, companion.getClosest())) {
            if (Math.abs(itemOffsetPx) > threshold) {
                // offset past the threshold: follow the reversed direction
                if (!fwd) {
                    return lowerBound;
                }
                return upperBound;
            } else if (Math.abs(currentItemFraction) >= Math.abs(state.N())) {
                if (fwd) {
                    return lowerBound;
                }
                return upperBound;
            } else {
                // pick the closer of the two bounds
                if (Math.abs(lowerBound) < Math.abs(upperBound)) {
                    return lowerBound;
                }
                // Equal magnitudes fall through to upperBound.
                return upperBound;
            }
        } else if (!SnapItem.isSame(snapItem, companion.getNext())) {

            if (SnapItem.isSame(snapItem, companion.getPrevious())) {
                return lowerBound;
            } else {
                return (float) 0;
            }
        } else {
            return upperBound;
        }
    }

    /**
     * Decodes float bits from the packed long state.T(): the high 32 bits for Horizontal, the low
     * 32 bits otherwise.
     */
    private static final float getCurrentOffset(C_2 state) {
        float offset;
        if (state.C().getOrientation() == H.z_2.Horizontal) {
            offset = Float.intBitsToFloat((int) (state.T() >> 32));
        } else {
            offset = Float.intBitsToFloat((int) (state.T() & 4294967295L));
        }
        return offset;
    }

    /**
     * True when the sign test agrees with state.C().f(), e.g. f() false with a non-positive value
     * counts as forward.
     */
    private static final boolean isForwardSnap(C_2 state, float velocity) {
        boolean reversed = state.C().f();
        // When state.V() is true the negated velocity is tested, so -300 counts as positive;
        // otherwise the current offset is tested.
        boolean positive = (state.V() ? -velocity : SnapCalculator.getCurrentOffset(state)) > 0.0F;
        return positive && reversed || !positive && !reversed;
    }
}
