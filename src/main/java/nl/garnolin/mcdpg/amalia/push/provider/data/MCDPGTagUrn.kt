package nl.garnolin.mcdpg.amalia.push.provider.data

/**
 * Data class for the tag urn to be used in MCDPG.
 * @param urn the raw string value for this tag
 */
public data class MCDPGTagUrn(val urn: String)
