// Stands in for the request type of the consent partner's client SDK (see ConsentPartner.kt beside
// it): what ConsentManager2 sends the partner.
package app.partner

/**
 * A request to the consent partner: whether the user opts out, with attributes about the user.
 */
class ConsentRequest private constructor(
    val optOut: Boolean,
    val attributes: Map<String, String>,
) {
    class Builder {
        private var optOut = false
        private var attributes: Map<String, String> = emptyMap()

        fun setOptOut(optOut: Boolean) = apply { this.optOut = optOut }

        fun setAttributes(attributes: Map<String, String>) = apply { this.attributes = attributes }

        fun build() = ConsentRequest(optOut, attributes)
    }
}
