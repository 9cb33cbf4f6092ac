/*
 * Keeps a shared logger tagged "EngineCapabilities", exposed through a getter, and a fixed set of
 * supported capabilities that holds one element.
 */
package app.engine;

import Jg.p_2;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class CapabilityConfig {
    private static final Xg.a_2 capabilitiesLogger = new Xg.a_2("EngineCapabilities");
    private static final Set<p_2> supportedCapabilities = SetsKt.setOf(p_2.d);

    public static final Xg.a_2 getCapabilitiesLogger() {
        return capabilitiesLogger;
    }

}
