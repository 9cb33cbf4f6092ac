/*
 * Holds a single mutable static string naming a provider, shared program-wide.
 */
package app.ads.state;

public abstract class ProviderNames {

    public static String providerName = "Ha.b";

}
