/*
 * Composable lambda body that TeaserTypeListSingletons wraps under key 426979801; unless it is
 * skipped, it calls TeaserTypeListKt.previewSelritiaIndicator and brackets the call with a trace
 * section while tracing is active.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class TeaserTypeListThirdLambda implements Function2 {

    public static final TeaserTypeListThirdLambda INSTANCE = new TeaserTypeListThirdLambda();

    TeaserTypeListThirdLambda() {
    }

    /**
     * Shows the selritia indicator preview; the flag 0 passed on means no parameter state.
     */
    public final void renderContent(Composer composer, int i) {
        // The body runs whenever the low two bits of i differ from 2 or the composer is not
        // skipping; for example, i = 2 on a skipping composer calls only skipToGroupEnd.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(426979801, i, -1, "com.pritefen.core.ui.ComposableSingletons$TeaserTypeListKt.lambda-3.<anonymous> (TeaserTypeList.kt:348)");
            }
            TeaserTypeListKt.previewSelritiaIndicator(composer, 0);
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
        // Unboxes the composer and the change flags for renderContent; the Unit return satisfies
        // Function2.
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
