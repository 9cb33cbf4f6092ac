package app.toolbar;

import Mh.Function2;

import N0.Painter;

import app.ui.components.IconKt;

import com.pritefen.R;

import f1.ColorResources_androidKt;
import f1.PainterResources_androidKt;
import f1.StringResources_androidKt;

import o0.Composer;
import o0.ComposerKt;

import yh.Unit;

final class ToolbarLambda1 implements Function2 {
    public static final ToolbarLambda1 INSTANCE = new ToolbarLambda1();

    public final void Content(Composer composer, int changed) {
        // Skips when no input changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.j()) {
            composer.N();
            return;
        }
        if (ComposerKt.J()) {
            ComposerKt.R(-412579143, changed, -1, "com.pritefen.toolbar.ComposableSingletons$ToolbarComposableKt.lambda-1.<anonymous> (ToolbarComposable.kt:243)");
        }
        // Icon tint comes from a color resource rather than a theme value.
        Painter painter = PainterResources_androidKt.c(R.drawable.ic_back, composer, 6);
        long color = ColorResources_androidKt.a(R.color.black_alpha_80_static, composer, 6);
        // Mask 4 leaves the modifier argument at its default while the explicit color is used.
        IconKt.a(painter, StringResources_androidKt.a(R.string.back, composer, 6), null, color, composer, 0, 4);
        if (ComposerKt.J()) {
            ComposerKt.Q();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
