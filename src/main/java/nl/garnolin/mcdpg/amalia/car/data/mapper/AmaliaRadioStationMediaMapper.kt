/*
 * Turns a car radio station into an audio playable for radio-car playback. create puts the station
 * id in three slots, adds the thumbnail, the name and a resolved stream URL, and tags the playable
 * as radio started by a click. getStreamUrl picks the stream and passes it to enrichStreamUri,
 * which appends query parameters: consent fields when SourceHolder yields a string, a fixed player
 * id, the device id and the current time in seconds.
 */
package nl.garnolin.mcdpg.amalia.car.data.mapper

import android.net.Uri
import androidx.core.net.toUri
import nl.garnolin.mcdpg.amalia.car.data.model.radio.AmaliaCarRadioStation
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayableTypeData
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import app.state.SourceHolder

internal class AmaliaRadioStationMediaMapper(
  private val deviceIdProvider: AmaliaDeviceIdProvider
) {

  fun create(station: AmaliaCarRadioStation): AmaliaAudioPlayable {
    return AmaliaAudioPlayable(
      station.id,
      null,
      station.id,
      station.id,
      getStreamUrl(station),
      station.thumbnail,
      station.name,
      null,
      false,
      true,
      0L,
      null,
      null,
      false,
      null,
      AmaliaAudioPlayableTypeData.Radio,
      AmaliaAudioTrackingParameters(
        AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
        MCDPGAudioPlayerPlaybackMode.RadioCar
      )
    )
  }

  private fun getStreamUrl(station: AmaliaCarRadioStation): String {
    // AAC wins when both streams exist. A station with neither stream makes the whole create call
    // fail with AmaliaAudioNoStreamsException.
    val streamUrl = station.streams.aac ?: station.streams.mp3 ?: throw AmaliaAudioNoStreamsException()
    return enrichStreamUri(streamUrl.toUri()).toString()
  }

  private fun enrichStreamUri(baseUri: Uri): Uri = baseUri.buildUpon()
    .apply {
      // Consent parameters are only added when a consent string is available
      SourceHolder.source?.invoke()
        ?.let { consent ->
          appendQueryParameter(Key.KEY_USER_GDPR, "true")
          appendQueryParameter(Key.KEY_USER_CONSENT, consent)
        }
      appendQueryParameter(Key.KEY_PLAYER_ID, Key.VALUE_PLAYER_ID)
      appendQueryParameter(Key.KEY_LISTENER_ID, deviceIdProvider.deviceId)
      // Whole seconds since the epoch. For example, 1700000000123 ms becomes 1700000000, so the
      // value only changes once per second.
      appendQueryParameter(Key.KEY_SKEY, (System.currentTimeMillis() / MILLIS_IN_SECOND).toString())
    }
    .build()

  private object Key {
    const val KEY_USER_GDPR = "aw_0_req.gdpr"
    const val KEY_USER_CONSENT = "aw_0_req.userConsentV2"
    const val KEY_LISTENER_ID = "listenerId"
    const val KEY_PLAYER_ID = "aw_0_1st.playerid"
    const val VALUE_PLAYER_ID = "amalia_player_android"
    const val KEY_SKEY = "aw_0_1st.skey"
  }

  private companion object {
    const val MILLIS_IN_SECOND = 1000L
  }
}
