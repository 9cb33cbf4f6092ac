package app.ui.components;

import Mh.Function2;

import o0.Composer;
import o0.ComposerKt;

import yh.Unit;

final class VideoIndicatorFirstLambda implements Function2 {

    public static final VideoIndicatorFirstLambda INSTANCE = new VideoIndicatorFirstLambda();

    VideoIndicatorFirstLambda() {
    }

    /**
     * Renders nothing; trace begin and end are paired only while tracing is on.
     */
    public final void renderContent(Composer composer, int i) {
        // Flags 2 in the low bits mean nothing changed; N() then skips the group.
        if ((i & 3) != 2 || !composer.j()) {
            if (ComposerKt.J()) {
                ComposerKt.R(-1535725974, i, -1, "com.pritefen.core.ui.ComposableSingletons$VideoIndicatorKt.lambda-1.<anonymous> (VideoIndicator.kt:162)");
            }
            if (ComposerKt.J()) {
                ComposerKt.Q();
                return;
            }
            return;
        }
        composer.N();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
