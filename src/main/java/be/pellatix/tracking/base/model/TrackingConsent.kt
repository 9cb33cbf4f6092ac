package be.pellatix.tracking.base.model

/**
 * The user's consent choices for each tracking purpose.
 */
public data class TrackingConsent(
    public val storeAndOrAccessInfoAllowed: Boolean,
    public val selectBasicAdsAllowed: Boolean,
    public val createPersonalisedAdsProfileAllowed: Boolean,
    public val selectPersonalisedAdsAllowed: Boolean,
    public val createPersonalisedContentProfile: Boolean,
    public val selectPersonalisedContent: Boolean,
    public val measureAdPerformanceAllowed: Boolean,
    public val applyMarketResearchAllowed: Boolean,
    public val developAndImproveProductsAllowed: Boolean,
    public val contentRecommendation: Boolean,
    public val socialMediaCookies: Boolean,
    public val analytics: Boolean,
    public val deviceLocation: Boolean,
    public val functional: Boolean,
    public val marketing: Boolean,

    public val nonPersonalisedAds: Boolean,
    public val personalisation: Boolean,
    public val targetedAdvertising: Boolean
)
