/*
 * Lets code post a snackbar type directly, without a platform message.
 */
package app.snackbar

interface SnackbarMessageSink {
    fun post(snackbarMessageType: SnackbarMessageType)
}
