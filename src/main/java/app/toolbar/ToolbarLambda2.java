/*
 * Passes IconType.Search, with the search string as its description, to IconKt.IconType and leaves
 * the other arguments null, zero or false. invoke is the Function2 entry point: it unboxes
 * Compose's change flags into Content and returns Unit.
 */
package app.toolbar;

import kotlin.jvm.functions.Function2;

import com.pritefen.R;

import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.components.IconKt;
import app.ui.components.IconType;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class ToolbarLambda2 implements Function2 {
    public static final ToolbarLambda2 INSTANCE = new ToolbarLambda2();

    public final void Content(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-407214732, changed, -1, "com.pritefen.toolbar.ComposableSingletons$ToolbarComposableKt.lambda-2.<anonymous> (ToolbarComposable.kt:254)");
        }
        // STABILITY is shifted left by 3 so it lands in the flag bits after the first argument's
        // bits, which matches IconType.Search's position as the second argument.
        IconKt.IconType(null, IconType.Search.INSTANCE, null, StringResources_androidKt.stringResource(R.string.search, composer, 6), 0L, false, composer, IconType.Search.STABILITY << 3, 53);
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
