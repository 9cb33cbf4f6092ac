/*
 * Loads the ic_back drawable as a Painter and the black_alpha_80_static color, then hands both,
 * with the back string as description, to IconKt.a. invoke is the Function2 entry point: it casts
 * the first argument to Composer, unboxes the second into the change flags and returns Unit after
 * Content runs.
 */
package app.toolbar;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import app.ui.components.IconKt;

import com.pritefen.R;

import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ToolbarLambda1 implements Function2 {
    public static final ToolbarLambda1 INSTANCE = new ToolbarLambda1();

    public final void Content(Composer composer, int changed) {
        // Skip check: low two bits equal to 2 together with a skipping composer mean no input
        // changed, so the group is jumped over.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-412579143, changed, -1, "com.pritefen.toolbar.ComposableSingletons$ToolbarComposableKt.lambda-1.<anonymous> (ToolbarComposable.kt:243)");
        }
        Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_back, composer, 6);
        // colorResource returns the color packed into a long, which is the form passed on to
        // IconKt.a.
        long color = ColorResources_androidKt.colorResource(R.color.black_alpha_80_static, composer, 6);
        IconKt.a(painter, StringResources_androidKt.stringResource(R.string.back, composer, 6), null, color, composer, 0, 4);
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
