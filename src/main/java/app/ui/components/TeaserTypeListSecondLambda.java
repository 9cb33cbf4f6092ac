/*
 * Composable lambda body that TeaserTypeListSingletons wraps under key -2059935282; when it runs,
 * it emits nothing and only opens and closes a trace section while tracing is active.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class TeaserTypeListSecondLambda implements Function2 {

    public static final TeaserTypeListSecondLambda INSTANCE = new TeaserTypeListSecondLambda();

    TeaserTypeListSecondLambda() {
    }

    public final void renderContent(Composer composer, int i) {
        // The two low bits of i decide the path: the value 2 together with a skipping composer
        // goes to skipToGroupEnd, and any other value runs the empty body.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2059935282, i, -1, "com.pritefen.core.ui.ComposableSingletons$TeaserTypeListKt.lambda-2.<anonymous> (TeaserTypeList.kt:69)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Casts the boxed arguments, whose order is composer then changed flags, and returns Unit
        // as Function2 requires.
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
