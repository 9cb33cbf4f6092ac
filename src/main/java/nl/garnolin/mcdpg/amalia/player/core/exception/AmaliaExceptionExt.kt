/*
 * Converts an AmaliaException into the HumanReadableErrorMessage shown to the user, choosing a
 * localized string by the exception's concrete type. Every branch carries the exception itself and
 * its errorCode. Only the audio group also sets displayNumber and a button label, so audio errors
 * show their code and an acknowledge button while video and other errors show only text. Video geo
 * and video network errors get their own messages. All remaining listed types, and any unlisted
 * type, get the generic message.
 */
package nl.garnolin.mcdpg.amalia.player.core.exception

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage

/**
 * Example: an AmaliaAudioGeoException gives errorCode -12000, displayNumber "-12000", the audio
 * playback text and the understood label; an AmaliaVideoGeoException gives errorCode -2000 and the
 * geoblock text with no display number.
 */
fun AmaliaException.toHumanReadable(stringProvider: StringProvider): HumanReadableErrorMessage {
    // Branches are is-checks, so subclasses of a listed type take their parent's branch;
    // AmaliaVideoHttpNotFoundExoException and AmaliaVideoGenericExoException both land in the
    // generic group through AmaliaVideoExoException.
    return when (this) {
        is AmaliaAudioApiException,
        is AmaliaAudioExoException,
        is AmaliaAudioGeoException,
        is AmaliaAudioInvalidUrlSourceException,
        is AmaliaAudioNetworkException,
        is AmaliaAudioNoStreamsException -> HumanReadableErrorMessage(
            exception = this,
            errorCode = this.errorCode,
            displayNumber = this.errorCode.toString(),
            message = stringProvider.getString(StringKey.Common.Error.AudioEpisodePlayback),
            buttonLabel = stringProvider.getString(StringKey.Common.Label.Understood),
        )

        is AmaliaVideoApiException -> HumanReadableErrorMessage(
            exception = this,
            errorCode = this.errorCode,
            message = stringProvider.getString(StringKey.Common.Error.VideoNotAvailable),
        )

        is AmaliaVideoNetworkException -> HumanReadableErrorMessage(
            exception = this,
            errorCode = this.errorCode,
            message = stringProvider.getString(StringKey.Common.Error.NetworkLong),
        )

        is AmaliaVideoGeoException -> HumanReadableErrorMessage(
            exception = this,
            errorCode = this.errorCode,
            message = stringProvider.getString(StringKey.Common.Error.Geoblock),
        )

        is AmaliaImaException,
        is AmaliaInternalException,
        is AmaliaInvalidSourceException,
        is AmaliaVideoExoException,
        is AmaliaVideoNoStreamsException -> HumanReadableErrorMessage(
            exception = this,
            errorCode = this.errorCode,
            message = stringProvider.getString(StringKey.Common.Error.Generic),
        )

        else -> {
            // Any AmaliaException type not named above falls back here, producing the same generic
            // message as the group before it.
            HumanReadableErrorMessage(
                exception = this,
                errorCode = this.errorCode,
                message = stringProvider.getString(StringKey.Common.Error.Generic),
            )
        }
    }
}
