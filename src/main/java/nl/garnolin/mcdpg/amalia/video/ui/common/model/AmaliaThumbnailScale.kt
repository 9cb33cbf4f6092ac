/*
 * Lists the two ways a thumbnail can be scaled into its space.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.model

enum class AmaliaThumbnailScale {
    FIT,
    CROP
}
