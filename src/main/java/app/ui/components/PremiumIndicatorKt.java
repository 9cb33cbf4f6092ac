/*
 * Draws the premium drawable as an Image whose height and width come from a CoverSize, both passed
 * through scaleWithFontSize before they reach the modifier. The composable follows the restartable
 * pattern: it packs per-parameter change bits into i3, skips the body when nothing changed and the
 * composer allows it, fills in defaults for the parameters flagged in i2, and registers a restart
 * lambda that calls it again with the same arguments and default mask. Tracing brackets the
 * drawing only while a trace is in progress.
 */
package app.ui.components;

import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import resources.Drawables;

import app.ui.util.FontUtilsKt;

import kotlin.Unit;

/**
 * Premium icon, sized by the given cover size.
 */
public abstract class PremiumIndicatorKt {

    /**
     * i carries the caller's change flags in three-bit slots per parameter (modifier at bits 0-2,
     * contentDescription at 3-5, size at 6-8), and i2 has bit 1, 2 or 4 set for each parameter
     * left at its default.
     */
    public static final void PremiumIndicator(Modifier modifier, String contentDescription, CoverSize size, Composer composer, int i, int i2) {
        int i3;
        Modifier modifier2;
        String contentDescription2;
        CoverSize contentDescription3;
        Composer restartingComposer = composer.startRestartGroup(-1311413684);
        int i4 = i2 & 1;
        // A defaulted modifier gets 6, whose bit 2 means same to the skip test below, so a
        // defaulted parameter never forces a redraw.
        if (i4 != 0) {
            i3 = i | 6;
        } else {
            int i5 = i & 6;
            if (i5 == 0) {
                // 4 marks the modifier as changed and 2 as same; for example, an unchanged
                // modifier with i = 0 gives i3 = 2.
                i3 = (restartingComposer.changed(modifier) ? 4 : 2) | i;
            } else {
                i3 = i;
            }
        }
        int i6 = i2 & 2;
        if (i6 != 0) {
            i3 |= 48;
            contentDescription2 = contentDescription;
        } else {
            contentDescription2 = contentDescription;
            if ((i & 48) == 0) {
                i3 |= restartingComposer.changed(contentDescription2) ? 32 : 16;
            }
        }
        int i7 = i2 & 4;
        if (i7 != 0) {
            i3 |= 384;
            contentDescription3 = size;
        } else {
            contentDescription3 = size;
            if ((i & 384) == 0) {
                i3 |= restartingComposer.changed(contentDescription3) ? 256 : 128;
            }
        }
        // The 147 mask keeps bit 0 and each parameter's same bit (2, 16, 128). With all three
        // same, i3 is 2|16|128 = 146 and the body is skipped if the composer is skipping; a
        // changed modifier gives 4|16|128 = 148, which masks to 144 and forces a draw.
        if ((i3 & 147) != 146 || !restartingComposer.getSkipping()) {
            if (i4 != 0) {
                modifier2 = Modifier.Companion;
            } else {
                modifier2 = modifier;
            }
            // Defaults are applied only on the drawing path; the caller's raw values are kept for
            // skipping and restarting.
            if (i6 != 0) {
                contentDescription2 = null;
            }
            if (i7 != 0) {
                contentDescription3 = CoverSize.Medium.INSTANCE;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1311413684, i3, -1, "com.pritefen.core.ui.PremiumIndicator (PremiumIndicator.kt:46)");
            }
            // i3 & 112 hands the contentDescription change bits to Image's second slot, and 120
            // marks Image's parameters four to seven as defaulted, so the null and 0.0f arguments
            // in those places are ignored.
            ImageKt.Image(PainterResources_androidKt.painterResource(Drawables.premiumIndicator, restartingComposer, 0), contentDescription2, androidx.compose.foundation.layout.J_2.v(modifier2, FontUtilsKt.scaleWithFontSize(contentDescription3.getHeight(), restartingComposer, 0), FontUtilsKt.scaleWithFontSize(contentDescription3.getWidth(), restartingComposer, 0)), null, null, 0.0f, null, restartingComposer, i3 & 112, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartingComposer.skipToGroupEnd();
            // On a skip, the locals are reset to the caller's arguments so that the restart lambda
            // captures those values rather than the defaults.
            contentDescription3 = size;
            modifier2 = modifier;
        }
        // endRestartGroup returns null when nothing read in the group can trigger a restart, and
        // then no lambda is registered.
        ScopeUpdateScope scope = restartingComposer.endRestartGroup();
        if (scope != null) {
            Modifier modifier3 = modifier2;
            String str = contentDescription2;
            CoverSize size2 = contentDescription3;
            scope.updateScope((nextComposer, nextChanged) -> {
                return PremiumIndicatorKt.renderPremiumIndicator(modifier3, str, size2, i, i2, (Composer) nextComposer, ((Integer) nextChanged).intValue());
            });
        }
    }

    private static final Unit renderPremiumIndicator(Modifier modifier, String str, CoverSize coverSize, int i, int i2, Composer composer, int i3) {
        // Calls the composable again with i and bit 0 set, passed through updateChangedFlags, and
        // with the same i2, so any parameters that were defaulted are filled in again.
        PremiumIndicator(modifier, str, coverSize, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
