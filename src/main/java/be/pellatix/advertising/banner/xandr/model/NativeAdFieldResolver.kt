/*
 * Turns a string field key into the matching text from one NativeAdResponseModel, and returns an
 * empty string when the key is unknown or the data is absent. NativeAdValueType.fromValue parses
 * each key first. Plain keys read top-level model fields, and numbered keys read one of the first
 * five sub items. Idx keys read the sub item at an index the caller passes, and leadgen keys read
 * the separately assigned leadgenValues map.
 */
package be.pellatix.advertising.banner.xandr.model

/**
 * The model is fixed at construction. Only leadgenValues can change later, so every call reads the
 * same response data.
 */
class NativeAdFieldResolver(private val nativeAdResponseModel: NativeAdResponseModel) {

    /**
     * Keys in this map are field names without the leadgen prefix. It stays empty until a caller
     * assigns a map, so before then every leadgen key resolves to an empty string.
     */
    var leadgenValues: Map<String, String> = emptyMap()

    /**
     * Only the four Idx types read the integer argument, as a zero-based sub item index. When it
     * is null, those types return an empty string.
     */
    fun resolveValue(valueType: String, integer: Int? = null): String {
        return when (NativeAdValueType.fromValue(valueType)) {
            // Strings that match no enum value and lack the leadgen prefix land here, so a
            // misspelt key yields an empty string rather than an error.
            null -> ""
            NativeAdValueType.TITLE -> nativeAdResponseModel.title
            NativeAdValueType.BODY -> nativeAdResponseModel.description
            NativeAdValueType.DESCRIPTION -> nativeAdResponseModel.additionalDescription
            NativeAdValueType.MAIN_IMAGE_URL -> nativeAdResponseModel.imageUrl.orEmpty()
            NativeAdValueType.ICON_IMAGE_URL -> nativeAdResponseModel.iconUrl.orEmpty()
            NativeAdValueType.VIDEO_TAG -> nativeAdResponseModel.vastTag
            NativeAdValueType.SPONSOR_TITLE -> nativeAdResponseModel.sponsoredBy.orEmpty()
            NativeAdValueType.CALL_TO_ACTION -> nativeAdResponseModel.callToAction
            NativeAdValueType.CLICK_URL -> nativeAdResponseModel.clickUrl
            NativeAdValueType.PRIVACY_LINK -> nativeAdResponseModel.privacyLink.orEmpty()
            // Both keys are recognised, but no model data is read for them, so they always resolve
            // to an empty string.
            NativeAdValueType.ADVERTISING_TEXT, NativeAdValueType.NONE -> ""
            // Numbered keys are one-based, so image1 reads index 0. getOrNull handles short lists:
            // with two sub items, image3 asks for index 2, gets null and resolves to an empty
            // string.
            NativeAdValueType.IMAGE1 -> nativeAdResponseModel.subItems.getOrNull(0)?.image.orEmpty()
            NativeAdValueType.IMAGE2 -> nativeAdResponseModel.subItems.getOrNull(1)?.image.orEmpty()
            NativeAdValueType.IMAGE3 -> nativeAdResponseModel.subItems.getOrNull(2)?.image.orEmpty()
            NativeAdValueType.IMAGE4 -> nativeAdResponseModel.subItems.getOrNull(3)?.image.orEmpty()
            NativeAdValueType.IMAGE5 -> nativeAdResponseModel.subItems.getOrNull(4)?.image.orEmpty()
            // Unlike the numbered keys, this indexes directly, so a non-null integer must lie in 0
            // until subItems.size. imageIdx with 0 gives the same value as image1.
            NativeAdValueType.IMAGE_IDX -> integer?.let { nativeAdResponseModel.subItems[it].image }.orEmpty()
            NativeAdValueType.BODY1 -> nativeAdResponseModel.subItems.getOrNull(0)?.body.orEmpty()
            NativeAdValueType.BODY2 -> nativeAdResponseModel.subItems.getOrNull(1)?.body.orEmpty()
            NativeAdValueType.BODY3 -> nativeAdResponseModel.subItems.getOrNull(2)?.body.orEmpty()
            NativeAdValueType.BODY4 -> nativeAdResponseModel.subItems.getOrNull(3)?.body.orEmpty()
            NativeAdValueType.BODY5 -> nativeAdResponseModel.subItems.getOrNull(4)?.body.orEmpty()
            NativeAdValueType.BODY_IDX -> integer?.let { nativeAdResponseModel.subItems[it].body }.orEmpty()
            NativeAdValueType.CALL_TO_ACTION1 -> nativeAdResponseModel.subItems.getOrNull(0)?.callToAction.orEmpty()
            NativeAdValueType.CALL_TO_ACTION2 -> nativeAdResponseModel.subItems.getOrNull(1)?.callToAction.orEmpty()
            NativeAdValueType.CALL_TO_ACTION3 -> nativeAdResponseModel.subItems.getOrNull(2)?.callToAction.orEmpty()
            NativeAdValueType.CALL_TO_ACTION4 -> nativeAdResponseModel.subItems.getOrNull(3)?.callToAction.orEmpty()
            NativeAdValueType.CALL_TO_ACTION5 -> nativeAdResponseModel.subItems.getOrNull(4)?.callToAction.orEmpty()
            NativeAdValueType.CALL_TO_ACTION_IDX -> integer?.let { nativeAdResponseModel.subItems[it].callToAction }.orEmpty()
            NativeAdValueType.DISPLAY_URL1 -> nativeAdResponseModel.subItems.getOrNull(0)?.displayUrl.orEmpty()
            NativeAdValueType.DISPLAY_URL2 -> nativeAdResponseModel.subItems.getOrNull(1)?.displayUrl.orEmpty()
            NativeAdValueType.DISPLAY_URL3 -> nativeAdResponseModel.subItems.getOrNull(2)?.displayUrl.orEmpty()
            NativeAdValueType.DISPLAY_URL4 -> nativeAdResponseModel.subItems.getOrNull(3)?.displayUrl.orEmpty()
            NativeAdValueType.DISPLAY_URL5 -> nativeAdResponseModel.subItems.getOrNull(4)?.displayUrl.orEmpty()
            // The same index rule as imageIdx applies here: displayUrlIdx with 4 returns the same
            // value as displayUrl5.
            NativeAdValueType.DISPLAY_URL_IDX -> integer?.let { nativeAdResponseModel.subItems[it].displayUrl }.orEmpty()
            // Leadgen keys are looked up without their "leadgen." prefix
            NativeAdValueType.LEADGEN -> leadgenValues.getOrElse(valueType.removePrefix(NativeAdValueType.LEADGEN.value)) { "" }
        }
    }

}
