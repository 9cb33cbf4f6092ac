/*
 * Page types; createShareEvent sends the chosen value as page_type.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

enum class VideoDestinationPageType(val value: String) {
    ARTICLE("article"),
    GAME("game"),
    OVERVIEW("overview"),
    PLAYER("player"),
    PRODUCT("product");
}
