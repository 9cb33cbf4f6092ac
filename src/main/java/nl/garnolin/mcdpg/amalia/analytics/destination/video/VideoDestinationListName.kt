/*
 * Named lists, each carrying a lowercase label string in its value.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

enum class VideoDestinationListName(val value: String) {
    FAVORIETEN("favorieten"),
    KIJK_VERDER("kijk verder"),
    LUISTER_VERDER("luister verder"),
    MIJN_LIJST("mijn lijst");
}
