/*
 * Supplies the composable body wrapped by BrandScreenComposables. invoke is the Function2 entry
 * point: it casts the first argument to Composer, unboxes the second into the change flags and
 * forwards both to Content. Content passes the automirrored list icon, labelled with the
 * navigation_menu string, to IconKt.b, or skips when nothing changed.
 */
package app.toolbar;

import kotlin.jvm.functions.Function2;

import com.pritefen.R;

import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.components.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class BrandScreenToolbarLambda implements Function2 {
    public static final BrandScreenToolbarLambda INSTANCE = new BrandScreenToolbarLambda();

    public final void Content(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, the inputs are
        // unchanged, so the body is jumped over and its previous output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-892627909, changed, -1, "com.pritefen.toolbar.ComposableSingletons$BrandScreenWithToolbarKt.lambda-1.<anonymous> (BrandScreenWithToolbar.kt:63)");
        }
        IconKt.b(androidx.compose.material.icons.automirrored.filled.ListKt.getList(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.navigation_menu, composer, 6), null, 0L, composer, 0, 12);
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
