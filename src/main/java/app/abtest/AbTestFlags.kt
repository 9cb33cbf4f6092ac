/*
 * Lists the test keys by name. AbTests.load keeps this list's order in the map it returns.
 */
package app.abtest

/**
 * The A/B tests the app takes part in. Each is a remote config key whose value is the variant this
 * user is in; ConsentManager2 clears the same keys before copying the remote config.
 */
object AbTestFlags {
    /**
     * A test counts only when its key is in this list.
     */
    val flags: List<String> = listOf(
        "AB_CAROUSEL",
        "AB_TICKER",
        "AB_PUSH_CAT_DESIGN",
        "AB_SINCE_LAST_VISIT",
        "AB_PUSH_CAT_POS",
        "AB_SUPERMENU_RECENT_PODCASTS",
    )

    /** The key whose value the backend requests carry in their "abtests" header. */
    const val headerFlag: String = "AB_PARAM"
}
