/*
 * Builds the consent page URL from the caller's arguments, the SDK version and the device's API
 * level. Values are placed in the URL as they are, so a null language or darkModeEnabled appears
 * as the text null.
 */
package be.garnolin.privacy.privacygatesdk.ui

import be.garnolin.privacy.privacygatesdk.observability.deviceInfo

internal object WebViewUrlFactory {

    /**
     * A null purpose leaves out the parameter completely instead of sending it.
     */
    private fun purposeToHighlightParameterString(purposeToHighlight: String?): String {
        return if (purposeToHighlight != null) { "&purposeToHighlight=$purposeToHighlight" } else ""
    }

    fun createPrivacyGateMobilePageUrl(
        integratorId: String,
        consentId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        language: String?,
        darkModeEnabled: Boolean?
    ): String {
        return "https://static.privacy.example/mobile-web-page.html" +
            "?consentId=$consentId" +
            "&integratorId=$integratorId" +
            "&isResurface=$isResurface" +
            this.purposeToHighlightParameterString(purposeToHighlight) +
            "&language=$language" +
            "&sdkVersion=2.9.0" +
            "&androidApiLevel=${deviceInfo.androidApiLevel}" +
            "&darkModeEnabled=$darkModeEnabled"
    }

}
