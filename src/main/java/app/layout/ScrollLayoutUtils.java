/*
 * Reads one axis from layout values that pack two 32-bit ints into a long: the low half when the
 * orientation is Vertical, the high half otherwise.
 */
package app.layout;

import A1.n_2;

import H.z_2;

import O.r_2;

public abstract class ScrollLayoutUtils {
    public static final int getPositionAlongAxis(r_2 layoutInfo) {
        // E.g. a value with 10 in the high half and 20 in the low half gives 20 vertically and 10
        // otherwise.
        return (int) (layoutInfo.getOrientation() == z_2.Vertical ? layoutInfo.a() & 4294967295L : layoutInfo.a() >> 32);
    }

    public static final int getViewportSize(O.j_2 itemInfo, z_2 orientation) {
        return orientation == z_2.Vertical ? n_2.l(itemInfo.n()) : n_2.k(itemInfo.n());
    }

    public static final int getItemOffset(O.j_2 itemInfo, z_2 orientation) {
        return (int) (orientation == z_2.Vertical ? itemInfo.a() & 4294967295L : itemInfo.a() >> 32);
    }
}
