package app.ui.components;

import Mh.Function2;

import w0.d_2;

/**
 * Holds the lambdas created once with stable keys; only the first two have getters.
 */
public final class TeaserTypeListSingletons {

    public static final TeaserTypeListSingletons INSTANCE = new TeaserTypeListSingletons();
    /**
     * Each key must match the one passed to ComposerKt.R in the matching lambda class.
     */
    private static Function2 firstLambda = d_2.c(1310060142, false, TeaserTypeListFirstLambda.INSTANCE);
    private static Function2 secondLambda = d_2.c(-2059935282, false, TeaserTypeListSecondLambda.INSTANCE);
    private static Function2 thirdLambda = d_2.c(426979801, false, TeaserTypeListThirdLambda.INSTANCE);
    private static Function2 fourthLambda = d_2.c(2030909888, false, TeaserTypeListFourthLambda.INSTANCE);

    public final Function2 getFirstLambda() {
        return firstLambda;
    }

    public final Function2 getSecondLambda() {
        return secondLambda;
    }
}
