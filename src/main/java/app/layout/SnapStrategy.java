/*
 * Contract for animating a snap from boxed offset and velocity with a step callback.
 */
package app.layout;

import H.E_2;

import Dh.f_2;

import Mh.l_2;

interface SnapStrategy {
    Object computeOffset(E_2 scrollScope, Object offset, Object velocity, l_2 onStep, f_2 continuation);
}
