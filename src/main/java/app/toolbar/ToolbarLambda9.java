/*
 * Composes Toolbar with only the fifth argument set to true and the rest null or false. invoke
 * casts Compose's composer and unboxes the flags into Content. Content skips when allowed and
 * otherwise makes the call, with trace events emitted only while tracing runs.
 */
package app.toolbar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ToolbarLambda9 implements Function2 {
    public static final ToolbarLambda9 INSTANCE = new ToolbarLambda9();

    public final void Content(Composer composer, int changed) {
        // Low two bits equal to 2 with a skipping composer mean nothing changed, so the previous
        // output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-99189918, changed, -1, "com.pritefen.toolbar.ComposableSingletons$ToolbarComposableKt.lambda-9.<anonymous> (ToolbarComposable.kt:357)");
        }
        ToolbarComposableKt.Toolbar(null, null, false, false, true, false, null, null, null, null, null, null, null, null, null, composer, 28086, 0, 32736);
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
