/*
 * A fun interface, so a lambda can be passed wherever one is expected.
 */
package app.bralavio

/** Called when the first media are added to an empty report. */
fun interface ActionCallback {
    fun onAction()
}
