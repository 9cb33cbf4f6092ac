/*
 * Maps each thumbnail scaling mode to the matching Compose ContentScale.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.model

import androidx.compose.ui.layout.ContentScale

val AmaliaThumbnailScale.contentScale: ContentScale
    get() = when (this) {
        AmaliaThumbnailScale.FIT -> ContentScale.Fit
        AmaliaThumbnailScale.CROP -> ContentScale.Crop
    }
