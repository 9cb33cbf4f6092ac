package app.modules3

import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

/**
Module classes provided by this set.

To add more modules include them in the set.
 */
internal object ModuleSet {
    /**
     * Every class listed here is a module this set provides; adding a module means adding its
     * class.
     */
    val Modules = setOf(
        AmaliaUtilKotlinModule::class,
    )
}
