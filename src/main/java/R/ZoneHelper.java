/*
 * Narrows a compose context to the region where one size's bounds fall within another, with the
 * public method only delegating to the private one.
 */
package R;

import app.compose.ComposeContext;

import app.layout.IntSizeValue;

abstract class ZoneHelper {
    public static final ComposeContext convert(final IntSizeValue from, final IntSizeValue to, final ComposeContext context) {
        return ZoneHelper.convertInternal(from, to, context);
    }

    private static final ComposeContext convertInternal(final IntSizeValue from, final IntSizeValue to, final ComposeContext composeContext) {
        // Bounds of from inside to, computed with the false flag, become the region of the
        // returned context.
        return composeContext.withRegion(from.boundsIn(to, false).toRegion());
    }
}
