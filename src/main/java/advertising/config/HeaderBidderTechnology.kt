/*
 * Sealed set of header-bidder kinds, with Default as its sole variant.
 */
package advertising.config

internal sealed class HeaderBidderTechnology {
    object Default : HeaderBidderTechnology()
}
