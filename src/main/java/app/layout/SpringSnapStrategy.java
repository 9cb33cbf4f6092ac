/*
 * Snap strategy that animates straight to the given offset, unchanged, with the spring given at
 * construction. computeOffset unboxes its arguments for computeSpringOffset, which passes a
 * velocity-based starting state to SnapAnimations.animateToTarget. A result equal to b_2.g() is
 * returned as is; anything else is cast to FlingResult.
 */
package app.layout;

import E.y;

import H.E_2;

import Dh.f_2;

import Eh.b_2;

import Mh.l_2;

final class SpringSnapStrategy implements SnapStrategy {
    private final y spring;

    public SpringSnapStrategy(y spring) {
        this.spring = spring;
    }

    @Override
    public Object computeOffset(E_2 scrollScope, Object offset, Object velocity, l_2 onStep, f_2 continuation) {
        return this.computeSpringOffset(scrollScope, ((Number) offset).floatValue(), ((Number) velocity).floatValue(), onStep, continuation);
    }

    public Object computeSpringOffset(E_2 scrollScope, float offset, float velocity, l_2 onStep, f_2 continuation) {
        Object result = SnapAnimations.animateToTarget(scrollScope, offset, E.l_2.c(0.0f, velocity, 0L, 0L, false, 28, null), this.spring, onStep, continuation);
        return result == b_2.g() ? result : (FlingResult) result;
    }
}
