/*
 * A singleton exposing one shared empty, read-only set from Kotlin's emptySet; getSet returns that
 * same instance on each call.
 */
package app.util.sets;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class StaticSetHolder {
    public static final StaticSetHolder INSTANCE = new StaticSetHolder();

    private StaticSetHolder() {
    }

    private static final Set set = SetsKt.emptySet();
    public final Set getSet() {
        return set;
    }
}
