/*
 * Each entry carries the lowercase, hyphenated string that its error event reports.
 */
package ads.tracking

/** Why a lead form could not be shown, as the reason its error event reports. */
enum class LeadformErrorType(val value: String) {
    DANS_NETWORK_ERROR("dans-network-error"),
    MISSING_TEMPLATE("missing-template"),
    TEMPLATE_ERROR("template-error"),
}
