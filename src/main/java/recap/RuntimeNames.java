/*
 * Holds a single mutable static string naming the runtime, visible program-wide.
 */
package recap;

public abstract class RuntimeNames {

    public static String runtimeName = "Hc.f";

}
