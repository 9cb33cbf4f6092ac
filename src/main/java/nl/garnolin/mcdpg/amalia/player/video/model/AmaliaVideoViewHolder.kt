/*
 * Enumerates three display modes: frame, fullscreen and picture-in-picture.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

enum class AmaliaVideoViewHolder {
    FRAME,
    FULLSCREEN,
    PICTURE_IN_PICTURE,
}
