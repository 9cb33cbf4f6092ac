/*
 * Describes one playable entry as immutable data, with raw JSON start parameters, nested sharing
 * and success texts, and enums for kind and publication state.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain.model

import kotlinx.serialization.json.JsonObject

data class AmaliaGame(
    val id: String,
    val title: String,
    val genre: String,
    val descriptionUrl: String,
    val origin: String,
    val startParams: JsonObject,
    val url: String,
    val isAdsEnabled: Boolean,
    val socialData: SocialData,
    val type: Type,
    val status: Status,
    val thumbnailUrl: String,
    val isLandscape: Boolean,
    val completedSuccess: CompletedSuccess?,
) {

    data class SocialData(
        val title: String,
        val url: String
    )

    /**
     * A game holds this as nullable, so an entry may have no success message.
     */
    data class CompletedSuccess(
        val title: String,
        val subtitle: String,
        val iconImageUrl: String,
    )

    /**
     * Each kind carries a lowercase string value alongside its constant name.
     */
    enum class Type(val value: String) {
        App("app"),
        Game("game"),
        Puzzle("puzzle"),
        Quiz("quiz")
    }

    enum class Status {
        Published,
        Unpublished,
        Expired
    }
}
