/*
 * Enumerates the two environments, Production and Acceptance, without behavior.
 */
package nl.garnolin.mcdpg.amalia.network.model

enum class AmaliaEnvironment {
    Production,
    Acceptance;
}
