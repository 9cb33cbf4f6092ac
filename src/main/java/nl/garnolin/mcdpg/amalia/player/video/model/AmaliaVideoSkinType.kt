/*
 * Enumerates the control skins a video player can be given; two are defined.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * Which skin the player controls use.
 */
public enum class AmaliaVideoSkinType {
    BRAND,
    ZIGGO,
}
