/*
 * Strategy for the point along the axis where an item should snap, computed from six layout ints.
 */
package app.layout;

public interface SnapPosition {
    int resolve(int viewportStart, int viewportEnd, int itemStart, int itemEnd, int itemSize, int itemSizeSum);

    /**
     * Singleton whose resolve returns 0 for any input, so the snap distance equals the item's own
     * offset; the private constructor leaves INSTANCE as the only object.
     */
    public final class StartPosition implements SnapPosition {
        public static final StartPosition INSTANCE = new StartPosition();

        private StartPosition() {
        }

        @Override
        public int resolve(int viewportStart, int viewportEnd, int itemStart, int itemEnd, int itemSize, int itemSizeSum) {
            return 0;
        }

        @Override
        public String toString() {
            return "Start";
        }
    }
}
