/*
 * Composes Toolbar with "Rotterdam" as the first argument and a click callback as the eleventh,
 * with the rest null or false. The callback is kept in the composer's remembered-value slot, so
 * Toolbar receives the same Function0 instance on every recomposition. invoke unboxes Compose's
 * flags into Content and returns Unit.
 */
package app.toolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ToolbarLambda5 implements Function2 {
    public static final ToolbarLambda5 INSTANCE = new ToolbarLambda5();

    /**
     * Body of the remembered callback; it does nothing and returns Unit.
     */
    private static final Unit returnUnit() {
        return Unit.INSTANCE;
    }

    public final void Content(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-654325769, changed, -1, "com.pritefen.toolbar.ComposableSingletons$ToolbarComposableKt.lambda-5.<anonymous> (ToolbarComposable.kt:302)");
        }
        // The replace group gives the remembered slot a fixed position, and endReplaceGroup must
        // close it before Toolbar is composed.
        composer.startReplaceGroup(-1845399052);
        Object value = composer.rememberedValue();
        // Empty means this group has nothing stored yet, so the lambda is created and stored once;
        // later passes read the stored one back.
        if (value == Composer.Companion.getEmpty()) {
            value = (Function0) () -> returnUnit();
            composer.updateRememberedValue(value);
        }
        Function0 onClick = (Function0) value;
        composer.endReplaceGroup();
        ToolbarComposableKt.Toolbar("Rotterdam", null, false, false, false, false, null, null, null, null, onClick, null, null, null, null, composer, 3510, 6, 31728);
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
