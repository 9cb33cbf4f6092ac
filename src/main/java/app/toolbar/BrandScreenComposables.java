/*
 * Builds one composable lambda when the class loads, wrapping BrandScreenToolbarLambda under a
 * fixed key. getBrandToolbarLambda hands out that same instance on every call.
 */
package app.toolbar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class BrandScreenComposables {
    public static final BrandScreenComposables INSTANCE = new BrandScreenComposables();

    private static Function2 brandToolbarLambda = ComposableLambdaKt.composableLambdaInstance(-892627909, false, BrandScreenToolbarLambda.INSTANCE);

    public final Function2 getBrandToolbarLambda() {
        return brandToolbarLambda;
    }
}
