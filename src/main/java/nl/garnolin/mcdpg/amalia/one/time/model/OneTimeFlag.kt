/*
 * Records whether the item for a given one-time key was shown.
 */
package nl.garnolin.mcdpg.amalia.one.time.model

data class OneTimeFlag(val key: OneTimeKey, val shown: Boolean)
