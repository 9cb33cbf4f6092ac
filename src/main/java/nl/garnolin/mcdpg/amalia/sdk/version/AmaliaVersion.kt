package nl.garnolin.mcdpg.amalia.sdk.version

/**
 * Represents the version of the Amalia SDK.
 */
public object AmaliaVersion {

    /**
     * The SDK version name.
     */
    public const val NAME: String = "2025.12.0"
}
