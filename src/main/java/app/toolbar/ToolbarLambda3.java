/*
 * Composes Toolbar with every argument null or false except the fourth, which is true. invoke
 * casts the composer and the boxed flags into Content. Content may skip the call, and it brackets
 * the call with trace events only while tracing runs.
 */
package app.toolbar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ToolbarLambda3 implements Function2 {
    public static final ToolbarLambda3 INSTANCE = new ToolbarLambda3();

    public final void Content(Composer composer, int changed) {
        // Low two bits equal to 2 with a skipping composer mean nothing changed, so the previous
        // output stands.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1023701917, changed, -1, "com.pritefen.toolbar.ComposableSingletons$ToolbarComposableKt.lambda-3.<anonymous> (ToolbarComposable.kt:275)");
        }
        ToolbarComposableKt.Toolbar(null, null, false, true, false, false, null, null, null, null, null, null, null, null, null, composer, 3510, 0, 32752);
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
