/*
 * Composable lambda body that TeaserTypeListSingletons wraps under key 2030909888; unless it is
 * skipped, it renders the preview from TeaserTypeListKt.previewArticleAuthor, with a trace section
 * around the call while tracing is active.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

final class TeaserTypeListFourthLambda implements Function2 {

    public static final TeaserTypeListFourthLambda INSTANCE = new TeaserTypeListFourthLambda();

    TeaserTypeListFourthLambda() {
    }

    public final void renderContent(Composer composer, int i) {
        // If the low change bits are 2 and the composer is skipping, the preview call is bypassed
        // and the body jumps to the group end.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2030909888, i, -1, "com.pritefen.core.ui.ComposableSingletons$TeaserTypeListKt.lambda-4.<anonymous> (TeaserTypeList.kt:375)");
            }
            // Passes 0 as the preview's change flags, since this body has no parameters to report.
            TeaserTypeListKt.previewArticleAuthor(composer, 0);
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
