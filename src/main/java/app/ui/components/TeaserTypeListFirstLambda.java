/*
 * Composable lambda body that TeaserTypeListSingletons wraps under key 1310060142; when it runs,
 * it emits no UI and only opens and closes a trace section while tracing is active.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class TeaserTypeListFirstLambda implements Function2 {

    public static final TeaserTypeListFirstLambda INSTANCE = new TeaserTypeListFirstLambda();

    TeaserTypeListFirstLambda() {
    }

    public final void renderContent(Composer composer, int i) {
        // The body is skipped only when the two low change bits equal 2 and the composer is
        // skipping; for example, i = 2 jumps to the group end, while i = 3 runs the empty body.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1310060142, i, -1, "com.pritefen.core.ui.ComposableSingletons$TeaserTypeListKt.lambda-1.<anonymous> (TeaserTypeList.kt:68)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the Function2 arguments for renderContent; the Unit result is required by the
        // Function2 interface.
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
