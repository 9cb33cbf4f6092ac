package nl.garnolin.mcdpg.amalia.video.data.intent

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable

/**
 * Interface functioning as result type for resolving playables.
 */
public sealed interface AmaliaVideoIntentResult {

    /**
     * Result upon successful retrieval of a video playable.
     *
     * @property playable A class containing all information needed to play a video.
     */
    public data class Success(
        val playable: AmaliaVideoPlayable
    ) : AmaliaVideoIntentResult

    /**
     * Result upon failure to retrieve a playable.
     *
     * @property error Any [AmaliaException] that occurred in the retrieval of the playable.
     */
    public data class Failure(
        val error: AmaliaException
    ) : AmaliaVideoIntentResult
}
