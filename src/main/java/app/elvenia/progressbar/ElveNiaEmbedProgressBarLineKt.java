/*
 * Composable that draws an embedded progress bar of type LINE by passing its modifier to
 * EmbedProgressBar. Inside a restart group it skips its body when the modifier is known unchanged
 * and the composer is skipping; otherwise it renders, wrapped in trace events when tracing is on.
 * On exit it registers renderLine so the runtime can rerun it alone with the same arguments.
 */
package app.elvenia.progressbar;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import progress.ProgressBarType;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class ElveNiaEmbedProgressBarLineKt {
    public static final void ElveNiaEmbedProgressBarLine(
            final Modifier modifier,
            Composer composer,
            final int changed,
            final int defaults) {
        int mask;
        Composer restartComposer = composer.startRestartGroup(181666153);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            // Bit 0 of defaults means the modifier was omitted; 6 marks its slot static so it
            // counts as unchanged.
            mask = changed | 6;
        } else if ((changed & 6) == 0) {
            mask = changed | (restartComposer.changed(modifier) ? 4 : 2);
        } else {
            mask = changed;
        }
        Modifier staticModifier = modifier;
        // Worked values: slot 2 (same) or 6 (default) give mask & 3 == 2 and allow a skip; 4
        // (changed) gives 0, and the forced bit 0 set by renderLine gives an odd value, so both
        // render.
        if ((mask & 3) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                staticModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(181666153, mask, -1,
                        "com.pritefen.destinations.mcdpg.elvenia.view.component.progressbar.ElveNiaEmbedProgressBarLine (ElveNiaEmbedProgressBarLine.kt:14)");
            }
            EmbedProgressBarKt.EmbedProgressBar(ProgressBarType.LINE, staticModifier, restartComposer, (mask << 3) & 112, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final Modifier scopeModifier = staticModifier;
            scope.updateScope((scopeComposer, scopeChanged) -> renderLine(scopeModifier, changed, defaults, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    private static final Unit renderLine(
            Modifier modifier,
            int changed,
            int defaults,
            Composer composer,
            int scopeChanged) {
        ElveNiaEmbedProgressBarLine(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
