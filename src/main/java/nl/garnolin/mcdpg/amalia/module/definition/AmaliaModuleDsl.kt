/*
 * Defines a DSL marker that limits implicit access to outer builder receivers.
 */
package nl.garnolin.mcdpg.amalia.module.definition

@DslMarker
annotation class AmaliaModuleDsl
