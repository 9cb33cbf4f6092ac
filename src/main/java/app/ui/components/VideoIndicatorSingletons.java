/*
 * Holds one composable lambda, made once at class load by wrapping VideoIndicatorFirstLambda under
 * its trace key, untracked, and returned by getFirstLambda.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class VideoIndicatorSingletons {

    public static final VideoIndicatorSingletons INSTANCE = new VideoIndicatorSingletons();
    private static Function2 firstLambda = ComposableLambdaKt.composableLambdaInstance(-1535725974, false, VideoIndicatorFirstLambda.INSTANCE);

    public final Function2 getFirstLambda() {
        return firstLambda;
    }
}
