/*
 * Formats an episode subtitle as relative publication time and duration in whole minutes, joined
 * by a bullet.
 */
package nl.garnolin.mcdpg.amalia.car.ui.mediaitem

import android.content.Context
import android.text.format.DateUtils
import nl.garnolin.mcdpg.amalia.ext.toMinutes
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode

class CarDateHelper(private val context: Context) {

    fun createEpisodeSubtitle(item: AmaliaPodcastEpisode): String {
        // Uses a resolution of at least one minute. Beyond two days, DateUtils switches from
        // relative text to an absolute date with a time.
        val time = DateUtils.getRelativeDateTimeString(
            context,
            item.publicationTimeStampMillis,
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.DAY_IN_MILLIS * 2,
            DateUtils.FORMAT_ABBREV_RELATIVE,
        )
        val duration = "${item.durationMillis.toMinutes()} min"
        return "$time \u2022 $duration"
    }
}
