/*
 * Callback with no arguments for reacting to a change in consent.
 */
package be.pellatix.advertising.userprofile.base

interface ConsentChangeListener {
  fun onConsentChanged()
}
