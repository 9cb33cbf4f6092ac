/*
 * Contract for one-step conversions, with variance allowing wider substitution.
 */
package be.pellatix.advertising.userprofile.builder

internal interface Builder<in Param, out Result> {
    fun build(param: Param): Result
}
