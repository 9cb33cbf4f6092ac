package nl.garnolin.mcdpg.amalia.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * Creates qualifiers for koin dependency injection
 */
public interface AmaliaKoinQualifier {
    /**
     * Creates a qualifier to use with dependency injection
     */
    public fun name(name: String): StringQualifier {
        // The implementing class name keeps equal names from different qualifier types apart, e.g.
        // "Amalia-Foo-player". A class without a simple name gives "null" in the middle.
        return named(listOf("Amalia", this::class.simpleName, name).joinToString("-"))
    }
}
