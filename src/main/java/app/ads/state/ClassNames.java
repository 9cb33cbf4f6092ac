/*
 * Holds a single mutable static string naming a class, visible program-wide.
 */
package app.ads.state;

public abstract class ClassNames {

    public static String className = "Ha.b";

}
