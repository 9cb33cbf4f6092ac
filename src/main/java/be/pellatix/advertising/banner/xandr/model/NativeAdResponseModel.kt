/*
 * Turns a Xandr NativeAdResponse into one immutable model whose fields can later be overridden
 * from a feed JSON object. NativeAdResponseMapper.map reads the typed response fields and the raw
 * ELEMENT object, then builds DSA settings, a click URL and a sanitized call to action.
 * Constructing the model, including every copy made by withFeedOverrides, recomputes subItems from
 * whatever nativeElement it holds. The mapper and withFeedOverrides both pass call-to-action text
 * through sanitizeText, so empty text picks up the configured default.
 */
package be.pellatix.advertising.banner.xandr.model

import app.ads.NativeAdConfig
import com.appnexus.opensdk.NativeAdResponse
import app.support.getObjectOrNull
import app.support.getStringOrNull
import app.support.jsonObject
import kotlinx.serialization.json.JsonObject

/**
 * Normalised view of a Xandr native ad response, optionally overridden by feed-provided values.
 *
 * [NativeAdResponseMapper] builds the model from a [NativeAdResponse]. The call-to-action texts
 * fall back to the [NativeAdConfig] default when empty and have the configured word separator
 * pattern replaced by a space.
 */
public data class NativeAdResponseModel(

    internal val nativeAdConfig: NativeAdConfig,

    public val nativeAdResponse: NativeAdResponse?,

    public val title: String,
    public val description: String,
    public val additionalDescription: String,
    public val imageUrl: String?,
    public val vastTag: String,
    public val iconUrl: String?,
    public val sponsoredBy: String?,
    public val privacyLink: String?,
    public val dsa: DSAConfig?,
    public val clickUrl: String,
    public val callToAction: String,
    public val productName: String?,
    public val auctionId: String,

    /**
     * Feed override payload. Non-null only when the ad was populated via [withFeedOverrides].
     */
    public val feed: JsonObject?,

    /**
     * Raw `ELEMENT` JsonObject taken from the native elements. Used for the sub-item lookups
     * that are not exposed on typed properties.
     */
    public val nativeElement: JsonObject?,
) {
    /**
     * Sub-items (image/body/CTA tiles numbered 1 to 10). Only items with an image or a body
     * are kept.
     */
    public val subItems: List<SubItem> = (1..10).map { i ->
        val image = getStringOrNull(getObjectOrNull(nativeElement, "image$i"), "url") ?: getStringOrNull(nativeElement, "image$i")
        // The image is read first as the url of an image object and then as a plain string, while
        // body and display URL are read only as plain strings.
        val body = getStringOrNull(nativeElement, "body$i")
        // sanitizeText never returns null, so a missing ctatext still yields the default text;
        // that is why hasContent ignores the call to action.
        val cta = sanitizeText(text = getStringOrNull(nativeElement, "ctatext$i"), config = nativeAdConfig)
        val url = getStringOrNull(nativeElement, "displayurl$i")
        SubItem(
            image = image,
            body = body,
            callToAction = cta,
            displayUrl = url,
        )
    }.filter { it.hasContent }

    /**
     * Returns a copy with overrides applied for any of the feed-provided keys. Fields not
     * present in [json] retain their current values; [json] also becomes the native element.
     */
    public fun withFeedOverrides(json: JsonObject?): NativeAdResponseModel {
        // Only fields that have a feed key are overridden: dsa, productName and auctionId always
        // keep their values. Because nativeElement is set to json even when json is null, subItems
        // are rebuilt from the feed alone. For example, a feed holding just a title replaces the
        // title but drops every sub-item found only in the old element. A null json keeps the
        // previous feed but clears nativeElement.
        return copy(
            title = getStringOrNull(json, NativeAdValueType.TITLE.value) ?: title,
            description = getStringOrNull(json, NativeAdValueType.BODY.value) ?: description,
            additionalDescription = getStringOrNull(json, NativeAdValueType.DESCRIPTION.value) ?: additionalDescription,
            imageUrl = getStringOrNull(json, NativeAdValueType.MAIN_IMAGE_URL.value) ?: imageUrl,
            vastTag = getStringOrNull(json, NativeAdValueType.VIDEO_TAG.value) ?: vastTag,
            iconUrl = getStringOrNull(json, NativeAdValueType.ICON_IMAGE_URL.value) ?: iconUrl,
            sponsoredBy = getStringOrNull(json, NativeAdValueType.SPONSOR_TITLE.value) ?: sponsoredBy,
            privacyLink = getStringOrNull(json, NativeAdValueType.PRIVACY_LINK.value) ?: privacyLink,
            clickUrl = getStringOrNull(json, NativeAdValueType.CLICK_URL.value) ?: clickUrl,
            callToAction = getStringOrNull(json, NativeAdValueType.CALL_TO_ACTION.value)
                ?.let { sanitizeText(it, nativeAdConfig) } ?: callToAction,
            feed = json ?: feed,
            nativeElement = json,
        )
    }

    internal object NativeAdResponseMapper {
        fun map(
            nativeAdResponse: NativeAdResponse,
            nativeAdConfig: NativeAdConfig,
        ): NativeAdResponseModel {
            // The same ELEMENT object backs productName and the sub-items, and extractLinkUrl
            // looks it up again on its own.
            val element = nativeAdResponse.nativeElements.jsonObject("ELEMENT")

            val title = nativeAdResponse.title
            val description = nativeAdResponse.description
            val additionalDescription = nativeAdResponse.additionalDescription
            val imageUrl = nativeAdResponse.imageUrl
            val vastTag = nativeAdResponse.vastXml
            val iconUrl = nativeAdResponse.iconUrl
            val sponsoredBy = nativeAdResponse.sponsoredBy
            val privacyLink = nativeAdResponse.privacyLink
            val dsa = buildDsaConfig(nativeAdResponse)
            // The result is never null: it is an empty string unless the link URL can be found.
            val clickUrl = extractLinkUrl(nativeAdResponse)
            val callToAction = sanitizeText(nativeAdResponse.callToAction, nativeAdConfig)
            val productName = getStringOrNull(element, "address")
            // A missing auction id becomes the four-character text null rather than a Kotlin null,
            // because auctionId is a non-null String.
            val auctionId = nativeAdResponse.adResponseInfo.auctionId ?: "null"

            return NativeAdResponseModel(
                nativeAdConfig = nativeAdConfig,
                nativeAdResponse = nativeAdResponse,
                title = title,
                description = description,
                additionalDescription = additionalDescription,
                imageUrl = imageUrl,
                vastTag = vastTag,
                iconUrl = iconUrl,
                sponsoredBy = sponsoredBy,
                privacyLink = privacyLink,
                dsa = dsa,
                clickUrl = clickUrl,
                callToAction = callToAction,
                productName = productName,
                auctionId = auctionId,
                feed = null,
                nativeElement = element,
            )
        }

        /**
         * A URL is produced only when the network is APPNEXUS and ELEMENT exists; if link or its
         * url is missing, orEmpty turns the absence into an empty string.
         */
        private fun extractLinkUrl(response: NativeAdResponse): String {
            val element = response.nativeElements.jsonObject("ELEMENT")
            return if (response.networkIdentifier == NativeAdResponse.Network.APPNEXUS && element != null) {
                val linkObject = getObjectOrNull(element, "link")
                getStringOrNull(linkObject, "url").orEmpty()
            } else {
                ""
            }
        }

        private fun buildDsaConfig(response: NativeAdResponse): DSAConfig? {
            // Without DSA response info the model carries no DSA config at all, rather than an
            // empty one.
            val dsaResponseInfo = response.adResponseInfo.dsaResponseInfo ?: return null
            val adRender = dsaResponseInfo.adRender
            val transparencies = dsaResponseInfo.transparencyList.map { info ->
                DSATransparency(
                    domain = info.domain,
                    dsaParams = info.dsaParams,
                )
            }
            // If the ad render value has no DSAPubRender match, the render-depending-on-ad-render
            // mode is used; the transparency list is copied into a new ArrayList.
            return DSAConfig(
                1,
                pubRender = DSAPubRender.fromValue(adRender)
                    ?: DSAPubRender.RENDER_DEPENDING_AD_RENDER,
                transparencyList = ArrayList(transparencies),
            )
        }
    }

    public data class SubItem(
        public val image: String?,
        public val body: String?,
        public val callToAction: String,
        public val displayUrl: String?,
    ) {
        /**
         * An empty string counts as no content, so a sub-item with an empty image and an empty
         * body is filtered out.
         */
        public val hasContent: Boolean
            get() = !image.isNullOrEmpty() || !body.isNullOrEmpty()
    }

    public companion object {
        /**
         * Null and empty text are handled alike: both become defaultText, or an empty string if
         * that is null. wordSeparator is used as a regular expression, not as literal text, and is
         * compiled again on each call. For example, with separator _ the text Shop_now_today
         * becomes Shop now today. With no separator the text is returned as it is.
         */
        internal fun sanitizeText(text: String?, config: NativeAdConfig): String {
            val finalText = text ?: ""
            val textToUse = finalText.ifEmpty { config.defaultText.orEmpty() }
            val regex = config.wordSeparator?.let { separator -> Regex(separator) }
            return if (regex != null) {
                textToUse.replace(regex, " ")
            } else {
                textToUse
            }
        }
    }
}
