/*
 * Looks up localized text by StringKey. The invoke operator lets callers write provider(key)
 * instead of getString.
 */
package nl.garnolin.mcdpg.amalia.assets.strings

public interface StringProvider {

    public operator fun invoke(key: StringKey): String = getString(key)

    public fun getString(key: StringKey): String
}
