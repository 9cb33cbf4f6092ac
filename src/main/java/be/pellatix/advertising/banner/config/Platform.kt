/*
 * Serializable holder of a single profile name string.
 */
package be.pellatix.advertising.banner.config

import kotlinx.serialization.Serializable

@Serializable
public class Platform(public val profileName: String)
