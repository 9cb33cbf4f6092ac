/*
 * Overridable base that denies consent and device class by default.
 */
package be.pellatix.advertising.userprofile.base

open class ConsentReader() {

  open fun isDeviceClassAllowed(): Boolean = false

  open val hasConsent: Boolean
    get() =
      false
}
