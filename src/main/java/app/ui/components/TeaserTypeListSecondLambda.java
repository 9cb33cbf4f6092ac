package app.ui.components;

import Mh.Function2;

import o0.Composer;
import o0.ComposerKt;

import yh.Unit;

final class TeaserTypeListSecondLambda implements Function2 {

    public static final TeaserTypeListSecondLambda INSTANCE = new TeaserTypeListSecondLambda();

    TeaserTypeListSecondLambda() {
    }

    /**
     * Renders no content; only brackets the call with tracing when tracing is enabled.
     */
    public final void renderContent(Composer composer, int i) {
        // Skips only when flags show no change and the composer permits skipping.
        if ((i & 3) != 2 || !composer.j()) {
            if (ComposerKt.J()) {
                ComposerKt.R(-2059935282, i, -1, "com.pritefen.core.ui.ComposableSingletons$TeaserTypeListKt.lambda-2.<anonymous> (TeaserTypeList.kt:69)");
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
