/*
 * Snap strategy that runs a decay animation with the spring given at construction. computeOffset
 * unboxes the offset and velocity and delegates to computeFlingOffset, which builds a starting
 * state from the velocity and passes it to SnapAnimations.animateDecay. A result equal to b_2.g()
 * is returned as is; anything else is cast to FlingResult.
 */
package app.layout;

import E.i_2;

import H.E_2;

import Dh.f_2;

import Eh.b_2;

import Mh.l_2;

final class FlingSnapStrategy implements SnapStrategy {
    private final i_2 spring;

    public FlingSnapStrategy(i_2 spring) {
        this.spring = spring;
    }

    @Override
    public Object computeOffset(E_2 scrollScope, Object offset, Object velocity, l_2 onStep, f_2 continuation) {
        return this.computeFlingOffset(scrollScope, ((Number) offset).floatValue(), ((Number) velocity).floatValue(), onStep, continuation);
    }

    public Object computeFlingOffset(E_2 scrollScope, float offset, float velocity, l_2 onStep, f_2 continuation) {
        Object result;

        final E.k_2 output = E.l_2.c(0.0F, velocity, 0L, 0L, false, 28, null);

        // Keeps the offset's size but takes the velocity's direction, e.g. offset -30 with
        // velocity 500 gives 30; zero velocity gives 0.
        final float targetOffset = Math.abs(offset) * Math.signum(velocity);
        result = SnapAnimations.animateDecay(scrollScope, targetOffset, offset, output, spring, onStep, continuation);

        return result == b_2.g() ? result : (FlingResult) result;

    }
}
