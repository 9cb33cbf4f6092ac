/*
 * Wraps a dynamic touchpoint's label text in a typed value class.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

@JvmInline
internal value class DynamicTouchPointLabel(val value: String)
