/*
 * Signals that the GTM container file named in config is missing from assets/containers.
 */
package be.pellatix.tracking.model

class GtmContainerMissingException(private val containerFileName: String) : IllegalStateException() {

    override val message: String
        get() = "GTM container file $containerFileName (defined in config) does not exist in assets/containers"
}
