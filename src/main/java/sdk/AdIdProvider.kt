/*
 * Single-method interface that is asked for the advertising id on request.
 */
package sdk

/**
 * Hands the tracker the device's advertising id when it asks for it; null when there is none.
 */
interface AdIdProvider {
    fun getAdId(): String?
}
