/*
 * Lists the recognised native ad field keys, pairing each enum entry with its string form, and
 * maps a key string back to its entry. The LEADGEN string works as a prefix rather than a full
 * key, and fromValue checks it only after exact matching fails.
 */
package be.pellatix.advertising.banner.xandr.model

enum class NativeAdValueType(val value: String) {
    TITLE("title"),
    BODY("body"),
    DESCRIPTION("description"),
    MAIN_IMAGE_URL("mainImageURL"),
    ICON_IMAGE_URL("iconImageURL"),
    VIDEO_TAG("videoTag"),
    SPONSOR_TITLE("sponsorTitle"),
    CALL_TO_ACTION("callToAction"),
    CLICK_URL("clickUrl"),
    PRIVACY_LINK("privacyLink"),
    ADVERTISING_TEXT("advertisingText"),
    NONE("none"),
    IMAGE1("image1"),
    IMAGE2("image2"),
    IMAGE3("image3"),
    IMAGE4("image4"),
    IMAGE5("image5"),
    IMAGE_IDX("imageIdx"),
    BODY1("body1"),
    BODY2("body2"),
    BODY3("body3"),
    BODY4("body4"),
    BODY5("body5"),
    BODY_IDX("bodyIdx"),
    CALL_TO_ACTION1("callToAction1"),
    CALL_TO_ACTION2("callToAction2"),
    CALL_TO_ACTION3("callToAction3"),
    CALL_TO_ACTION4("callToAction4"),
    CALL_TO_ACTION5("callToAction5"),
    CALL_TO_ACTION_IDX("callToActionIdx"),
    DISPLAY_URL1("displayUrl1"),
    DISPLAY_URL2("displayUrl2"),
    DISPLAY_URL3("displayUrl3"),
    DISPLAY_URL4("displayUrl4"),
    DISPLAY_URL5("displayUrl5"),
    DISPLAY_URL_IDX("displayUrlIdx"),
    /**
     * The trailing dot lets fromValue match keys such as leadgen.email by prefix. The resolver
     * strips this prefix to get the map key.
     */
    LEADGEN("leadgen."),
    ;

    companion object {
        /**
         * Exact match runs first, so a key equal to another entry's value never reaches the prefix
         * test. Only unmatched keys that start with leadgen. become LEADGEN, and anything else
         * returns null. The bare string leadgen. matches LEADGEN exactly.
         */
        fun fromValue(value: String): NativeAdValueType? {
            var nativeAdValueType = entries.firstOrNull { it.value == value }
            if (nativeAdValueType == null) {
                // Any value starting with the leadgen prefix is a leadgen field
                if (value.startsWith(LEADGEN.value)) {
                    nativeAdValueType = LEADGEN
                }
            }
            return nativeAdValueType
        }
    }
}
