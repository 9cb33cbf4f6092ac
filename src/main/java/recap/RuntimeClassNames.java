/*
 * Holds a single mutable static string naming a runtime class, shared program-wide.
 */
package recap;

public abstract class RuntimeClassNames {

    public static String runtimeClassName = "Hc.f";

}
