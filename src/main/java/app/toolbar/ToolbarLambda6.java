/*
 * Composes Toolbar with "Duckburg" and "Finance" as the first two arguments and every other
 * argument null or false. invoke casts the composer and unboxes the change flags into Content.
 * Content returns early when skipping is allowed and otherwise makes the call between trace events
 * while tracing is on.
 */
package app.toolbar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ToolbarLambda6 implements Function2 {
    public static final ToolbarLambda6 INSTANCE = new ToolbarLambda6();

    public final void Content(Composer composer, int changed) {
        // Skip rule: a value of 2 in the low two bits of changed, together with a skipping
        // composer, keeps the earlier output.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1673371309, changed, -1, "com.pritefen.toolbar.ComposableSingletons$ToolbarComposableKt.lambda-6.<anonymous> (ToolbarComposable.kt:317)");
        }
        ToolbarComposableKt.Toolbar("Duckburg", "Finance", false, false, false, false, null, null, null, null, null, null, null, null, null, composer, 3510, 0, 32752);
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
