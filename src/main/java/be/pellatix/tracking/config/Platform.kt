/*
 * Holds a profile name, and environment.host uses the platform to pick the request URL.
 */
package be.pellatix.tracking.config

class Platform(
    val profileName: String
)
