package app.ui.components;

import Mh.Function2;

import w0.d_2;

/**
 * Holds one lambda, created once with a fixed key so the composition keeps its identity.
 */
public final class VideoIndicatorSingletons {

    public static final VideoIndicatorSingletons INSTANCE = new VideoIndicatorSingletons();
    private static Function2 firstLambda = d_2.c(-1535725974, false, VideoIndicatorFirstLambda.INSTANCE);

    public final Function2 getFirstLambda() {
        return firstLambda;
    }
}
