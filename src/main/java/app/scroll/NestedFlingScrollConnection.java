/*
 * Hands leftover nested scroll and fling amounts to NestedScrollHelper, together with the
 * reverse-direction and enabled flags fixed at construction. The connection keeps no other state.
 */
package app.scroll;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollSource;
import androidx.compose.ui.unit.Velocity;

import kotlin.coroutines.Continuation;

final class NestedFlingScrollConnection implements NestedScrollConnection {
    private final boolean reverseDirection;
    private final boolean enabled;

    public NestedFlingScrollConnection(boolean reverseDirection, boolean enabled) {
        this.reverseDirection = reverseDirection;
        this.enabled = enabled;
    }

    @Override
    public Object onPostFling_RZ2iAVY(long consumed, long available, Continuation continuation) {
        // Returns the helper's result directly instead of suspending. The consumed velocity is not
        // read.
        return Velocity.b(NestedScrollHelper.d(available, reverseDirection, enabled));
    }

    @Override
    public long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        // Only a source matching NestedScrollSource.a.a() reaches the helper. Every other source
        // gets Offset.b.c().
        if (NestedScrollSource.e(source, NestedScrollSource.a.a())) {
            return NestedScrollHelper.c(available, reverseDirection, enabled);
        }
        return Offset.b.c();
    }
}
