package nl.garnolin.mcdpg.amalia.video.ui.common.component

import android.annotation.SuppressLint

/**
 * Defines the size of the auth icon within the video player.
 */
@SuppressLint("UnknownNullness")
internal enum class AmaliaVideoAuthIconSize {
    /**
     * SMALL gives the icon a height of 14dp.
     */
    SMALL,
    /**
     * LARGE gives the icon a height of 24dp and is the default.
     */
    LARGE,
}
