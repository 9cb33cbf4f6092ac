/*
 * Composes Toolbar with only the third argument set to true and the rest null or false. invoke
 * casts the composer and unboxes the boxed flags into Content. Content skips when allowed and
 * otherwise makes the call, wrapped in trace events only while tracing is active.
 */
package app.toolbar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ToolbarLambda7 implements Function2 {
    public static final ToolbarLambda7 INSTANCE = new ToolbarLambda7();

    public final void Content(Composer composer, int changed) {
        // When the low two bits equal 2 and the composer is skipping, no input changed, so the
        // body is not run.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1737903145, changed, -1, "com.pritefen.toolbar.ComposableSingletons$ToolbarComposableKt.lambda-7.<anonymous> (ToolbarComposable.kt:330)");
        }
        ToolbarComposableKt.Toolbar(null, null, true, false, false, false, null, null, null, null, null, null, null, null, null, composer, 3510, 0, 32752);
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
