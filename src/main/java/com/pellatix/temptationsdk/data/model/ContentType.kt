/*
 * Kinds of content, each paired with a lowercase, hyphenated key held in contentType. Most keys
 * are the constant name in lowercase with underscores turned to hyphens, but
 * LFVP_TRENDING_FILTERED and LFVP_SWIMLANE_DETAIL keep an underscore after the first hyphen, so
 * keys can't be derived from name().
 */
package com.pellatix.temptationsdk.data.model

enum class ContentType(
    val contentType: String,
) {
    ARTICLE("article"),
    SECTION("section"),
    VIDEO("video"),
    GAME_PUBLICATION("game-publication"),
    PODCAST_EPISODE("podcast-episode"),
    SPORTCENTER_COMPETITION("sportcenter-competition"),
    SPORTCENTER_LIVE("sportcenter-live"),
    SPORTCENTER_MATCH("sportcenter-match"),
    LFVP_STOREFRONT("lfvp-storefront"),
    LFVP_SEARCH("lfvp-search"),
    LFVP_DETAIL("lfvp-detail"),
    LFVP_TRENDING_FILTERED("lfvp-trending_filtered"),
    LFVP_SWIMLANE_DETAIL("lfvp-swimlane_detail"),
    LFVP_PROFILE("lfvp-profile"),
    LFVP_COLLECTION("lfvp-collection"),
    LFVP_LIVE("lfvp-live"),
    LFVP_PLAYER("lfvp-player")
}
