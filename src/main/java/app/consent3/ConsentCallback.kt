/*
 * Reports either a consent request's failure with its message or its success.
 */
package app.consent3

/**
 * The outcome of a request sent to the consent partner; exactly one of the two is called.
 */
interface ConsentCallback {
    fun onError(message: String)

    fun onSuccess()
}
