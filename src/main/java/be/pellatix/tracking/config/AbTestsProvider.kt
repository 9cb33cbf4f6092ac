/*
 * Single-method interface, so a lambda that returns the test map can implement it.
 */
package be.pellatix.tracking.config

/**
 * Supplies the running A/B tests (test id to variant) that are sent with each event when the
 * config asks for A/B test contexts.
 */
fun interface AbTestsProvider {
    fun getAbTests(): Map<String, String?>
}
