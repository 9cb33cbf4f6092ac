/*
 * Composes Toolbar with the third and sixth arguments set to true and every other argument null or
 * false. invoke casts the composer and unboxes the flags into Content. Content skips when allowed
 * and otherwise makes the call inside trace events while tracing is on.
 */
package app.toolbar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ToolbarLambda8 implements Function2 {
    public static final ToolbarLambda8 INSTANCE = new ToolbarLambda8();

    public final void Content(Composer composer, int changed) {
        // A value of 2 in the low two bits plus a skipping composer signals unchanged inputs, so
        // the group is skipped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1053727397, changed, -1, "com.pritefen.toolbar.ComposableSingletons$ToolbarComposableKt.lambda-8.<anonymous> (ToolbarComposable.kt:343)");
        }
        ToolbarComposableKt.Toolbar(null, null, true, false, false, true, null, null, null, null, null, null, null, null, null, composer, 200118, 0, 32720);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
