/*
 * Creates ten composable lambdas once, when the class loads, so every caller shares one wrapper
 * instead of allocating one per composition. Each wraps the INSTANCE singleton of the matching
 * ToolbarLambda class. The integer given to each wrapper is the same key its body passes to
 * traceEventStart, and false marks the wrapper as untracked. Callers reach the first two through
 * the getters.
 */
package app.toolbar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ToolbarComposableSingletons {
    public static final ToolbarComposableSingletons INSTANCE = new ToolbarComposableSingletons();

    private static Function2 toolbarLambda1 = ComposableLambdaKt.composableLambdaInstance(-412579143, false, ToolbarLambda1.INSTANCE);

    private static Function2 toolbarLambda2 = ComposableLambdaKt.composableLambdaInstance(-407214732, false, ToolbarLambda2.INSTANCE);

    private static Function2 toolbarLambda3 = ComposableLambdaKt.composableLambdaInstance(-1023701917, false, ToolbarLambda3.INSTANCE);

    private static Function2 toolbarLambda4 = ComposableLambdaKt.composableLambdaInstance(-316613356, false, ToolbarLambda4.INSTANCE);

    private static Function2 toolbarLambda5 = ComposableLambdaKt.composableLambdaInstance(-654325769, false, ToolbarLambda5.INSTANCE);

    private static Function2 toolbarLambda6 = ComposableLambdaKt.composableLambdaInstance(1673371309, false, ToolbarLambda6.INSTANCE);

    private static Function2 toolbarLambda7 = ComposableLambdaKt.composableLambdaInstance(-1737903145, false, ToolbarLambda7.INSTANCE);

    private static Function2 toolbarLambda8 = ComposableLambdaKt.composableLambdaInstance(-1053727397, false, ToolbarLambda8.INSTANCE);

    private static Function2 toolbarLambda9 = ComposableLambdaKt.composableLambdaInstance(-99189918, false, ToolbarLambda9.INSTANCE);

    private static Function2 toolbarLambda10 = ComposableLambdaKt.composableLambdaInstance(1904713389, false, ToolbarLambda10.INSTANCE);

    /**
     * Returns the same instance on every call, because the field is only assigned during class
     * initialization.
     */
    public final Function2 getToolbarLambda1() {
        return toolbarLambda1;
    }

    public final Function2 getToolbarLambda2() {
        return toolbarLambda2;
    }
}
