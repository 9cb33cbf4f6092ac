/*
 * Builds a fixed set of Font objects once, in the static initializer, from resource ids passed to
 * v_2.b, and exposes them through static getters. Every getter call returns the same Font
 * instance. LiveVideoIndicator is a composable that fills in defaults for its modifier and flag
 * and can skip. Through its recompose scope it re-enters itself with the arguments captured after
 * those defaults were applied.
 */
package brand;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontWeight;
import app.loader.v_2;

import kotlin.Unit;

/* compiled from: BrandSpecificAttributes.kt */
public abstract class BrandSpecificAttributes {
    private static final Font primaryBrandStyle;
    private static final Font primaryBrandStyleAlias;
    private static final Font secondaryBrandStyle;
    private static final Font secondaryBrandStyleAlias;
    private static final Font tertiaryBrandStyle;
    private static final Font accentStyle;
    private static final Font surfaceStyle;
    private static final Font outlineStyle;
    static {
        FontWeight.Companion weights = FontWeight.Companion;
        primaryBrandStyle = v_2.b(2131296257, weights.getMedium(), 0, 0, 12, (Object)null);
        // The alias holds the same Font object as primaryBrandStyle; no second font is loaded.
        primaryBrandStyleAlias = primaryBrandStyle;
        secondaryBrandStyle = v_2.b(2131296256, weights.getMedium(), 0, 0, 12, (Object)null);
        secondaryBrandStyleAlias = primaryBrandStyleAlias;
        tertiaryBrandStyle = v_2.b(2131296256, weights.getMedium(), 0, 0, 12, (Object)null);
        // Passing null weight with mask 14 leaves the weight to v_2.b's default; the styles above
        // pass weights.getMedium() with mask 12.
        accentStyle = v_2.b(2131296258, (FontWeight) null, 0, 0, 14, (Object) null);
        surfaceStyle = v_2.b(2131296266, (FontWeight) null, 0, 0, 14, (Object) null);
        outlineStyle = v_2.b(2131296264, (FontWeight) null, 0, 0, 14, (Object) null);
    }
    // Re-runs the indicator when its restart scope is recomposed.
    private static final Unit restartLiveVideoIndicator(Modifier modifier, boolean isLive, int changed, int defaults, Composer composer, int changedFlags) {
        // changed | 1 sets the bit that the skip check in LiveVideoIndicator tests, so a rerun
        // caused by invalidation executes the body instead of skipping. defaults is passed through
        // unchanged, but modifier and isLive already carry the values that the defaults set.
        LiveVideoIndicator(modifier, isLive, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
    // Draws nothing; only opens the restart group, applies defaults and emits trace events.
    public static final void LiveVideoIndicator(Modifier modifier, boolean isLive, Composer composer, int changed, int defaults) {
        Composer restartedComposer = composer.startRestartGroup(-836561323);
        // Here the skip test looks at bit 0 of changed: a zero bit with a skipping composer keeps
        // the previous result.
        if ((changed & 1) == 0 && restartedComposer.getSkipping()) {
            restartedComposer.skipToGroupEnd();
        } else {
            // defaults is a bitmask of omitted arguments. Bit 0 replaces modifier with
            // Modifier.Companion and bit 1 sets isLive to true. For example, defaults 3 resets
            // both arguments and defaults 2 resets only isLive.
            if ((defaults & 1) != 0) {
                modifier = Modifier.Companion;
            }
            if ((defaults & 2) != 0) {
                isLive = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-836561323, changed, -1, "com.pritefen.compose.LiveVideoIndicator (BrandSpecificAttributes.kt:24)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup closes the group opened by startRestartGroup on both the skip branch and
        // the run branch. When it returns null, no restart callback is registered.
        ScopeUpdateScope scope = restartedComposer.endRestartGroup();
        if (scope != null) {
            // The values are copied into effectively final locals because modifier and isLive are
            // reassigned above, and a Java lambda cannot capture reassigned locals.
            Modifier modifierValue = modifier;
            boolean isLiveValue = isLive;
            scope.updateScope((composerArg, changedArg) -> restartLiveVideoIndicator(modifierValue, isLiveValue, changed, defaults, (Composer) composerArg, (Integer) changedArg));
        }
    }
    public static final Font getPrimaryBrandStyle() {
        return primaryBrandStyle;
    }
    public static final Font getSecondaryBrandStyle() {
        return secondaryBrandStyle;
    }
    public static final Font getAccentStyle() {
        return accentStyle;
    }
    public static final Font getTertiaryBrandStyle() {
        return tertiaryBrandStyle;
    }
    public static final Font getOutlineStyle() {
        return outlineStyle;
    }
    public static final Font getSecondaryBrandStyleAlias() {
        return secondaryBrandStyleAlias;
    }
    public static final Font getPrimaryBrandStyleAlias() {
        return primaryBrandStyleAlias;
    }
}
