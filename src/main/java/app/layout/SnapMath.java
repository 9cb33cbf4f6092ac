/*
 * Gives an item's distance from its snap point: its offset minus snapPosition.resolve, e.g. offset
 * 120 and resolved 0 give 120.
 */
package app.layout;

public abstract class SnapMath {
    public static final float computeSnapDistance(int layoutSize, int beforePadding, int afterPadding, int pageSize, int itemOffset, int itemIndex, SnapPosition snapPosition, int itemCount) {
        return (float) itemOffset - snapPosition.resolve(layoutSize, pageSize, beforePadding, afterPadding, itemIndex, itemCount);
    }

}
