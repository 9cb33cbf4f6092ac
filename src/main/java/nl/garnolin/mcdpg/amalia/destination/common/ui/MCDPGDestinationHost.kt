/*
 * Contract an activity implements so hosted destination fragments can report finishing.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui

public interface MCDPGDestinationHost {
    public fun onDestinationFinish()
}
