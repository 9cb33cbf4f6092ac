/*
 * Holds four composable lambdas, each built once at class initialization by wrapping one of the
 * TeaserTypeList lambda bodies in composableLambdaInstance. Each lambda's key is the same as the
 * traceEventStart key used inside its body.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class TeaserTypeListSingletons {

    public static final TeaserTypeListSingletons INSTANCE = new TeaserTypeListSingletons();
    /**
     * The false argument creates the lambda as untracked.
     */
    private static Function2 firstLambda = ComposableLambdaKt.composableLambdaInstance(1310060142, false, TeaserTypeListFirstLambda.INSTANCE);
    private static Function2 secondLambda = ComposableLambdaKt.composableLambdaInstance(-2059935282, false, TeaserTypeListSecondLambda.INSTANCE);
    private static Function2 thirdLambda = ComposableLambdaKt.composableLambdaInstance(426979801, false, TeaserTypeListThirdLambda.INSTANCE);
    private static Function2 fourthLambda = ComposableLambdaKt.composableLambdaInstance(2030909888, false, TeaserTypeListFourthLambda.INSTANCE);

    /**
     * Returns the same wrapper on every call, because the field is assigned only in the static
     * initializer.
     */
    public final Function2 getFirstLambda() {
        return firstLambda;
    }

    public final Function2 getSecondLambda() {
        return secondLambda;
    }
}
