package app.engine;

import Mh.l_2;

public interface EngineProvider {
    /**
     * Returns an Engine built with the given configBlock.
     */
    Engine createEngine(l_2 configBlock);
}
