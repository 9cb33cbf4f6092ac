/*
 * Composes Toolbar with every argument null or false except the seventh, the color string
 * "#888888". invoke casts Compose's two arguments into Content. Content skips when the change
 * flags and the composer allow it, and it wraps the call in trace events only while tracing is on.
 */
package app.toolbar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ToolbarLambda10 implements Function2 {
    public static final ToolbarLambda10 INSTANCE = new ToolbarLambda10();

    public final void Content(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1904713389, changed, -1, "com.pritefen.toolbar.ComposableSingletons$ToolbarComposableKt.lambda-10.<anonymous> (ToolbarComposable.kt:371)");
        }
        ToolbarComposableKt.Toolbar(null, null, false, false, false, false, "#888888", null, null, null, null, null, null, null, null, composer, 1576374, 0, 32688);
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
