/*
 * Navigation targets; My List is the only tab destination.
 */
package app.podcast.navigation

sealed class Destination {

    sealed class TabDestination : Destination() {
        object MyListDestination : TabDestination()
    }
}
