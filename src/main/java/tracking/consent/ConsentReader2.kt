/*
 * Both methods delegate on every call, so their answers follow the current Consents instead of a
 * copy taken at construction.
 */
package tracking.consent

/**
 * What the Snowplow tracker asks of the consent: whether events may carry the identifiable app id,
 * and the consents to send along as the consent context.
 */
class ConsentReader2(private val consents: Consents) {
    fun hasConsent(): Boolean = consents.isIdentifiableAllowed()

    fun readConsent(): Map<String, Boolean> = consents.getConsents()
}
