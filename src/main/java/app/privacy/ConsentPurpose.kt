/*
 * Names the consent purposes ConsentManager2 can check, each with a fixed purposeString.
 */
package app.privacy

/**
 * The privacy gate purposes the app asks about; purposeString is the purpose's name in the
 * consent's purpose string.
 */
enum class ConsentPurpose(val purposeString: String) {
    MARKETING("marketing"),
    SOCIAL_MEDIA("socialMedia"),
    GAMBLING("gambling"),
}
