/*
 * Contract for building an Engine from a caller-supplied configuration function.
 */
package app.engine;

import kotlin.jvm.functions.Function1;

public interface EngineProvider {
    Engine createEngine(Function1 configBlock);
}
