/*
 * Composable lambda body that VideoIndicatorSingletons wraps under key -1535725974; when it runs,
 * it draws nothing and only opens and closes a trace section while tracing is active.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class VideoIndicatorFirstLambda implements Function2 {

    public static final VideoIndicatorFirstLambda INSTANCE = new VideoIndicatorFirstLambda();

    VideoIndicatorFirstLambda() {
    }

    public final void renderContent(Composer composer, int i) {
        // The skip path is taken only for low change bits equal to 2 with a skipping composer;
        // every other case runs the empty, trace-only body.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1535725974, i, -1, "com.pritefen.core.ui.ComposableSingletons$VideoIndicatorKt.lambda-1.<anonymous> (VideoIndicator.kt:162)");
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
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
