/*
 * Enumerates teaser layouts and blocks, each mapped to the string returned by getValue. Several
 * strings differ from the constant names in wording or case: LIVE_TEASER carries "evnoTix",
 * NOTIFICATION_SUGGESTIONS carries "pushCategories" (the same string ArticleComponentType uses),
 * COLLECTIONS_LIST carries "collections", and the carousel kinds are all lowercase, such as
 * "minicarousel".
 */
package analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TeaserType {
    UNO("uno"),
    COMPACT("compact"),
    DIVIDER("divider"),
    CAROUSEL("carousel"),
    TICKER("ticker"),
    BANNER("banner"),
    DOSSIER("dossier"),
    BREAKING_NEWS("breakingNews"),
    SHOP("shop"),
    AD("ad"),
    ADVERTISEMENTPACK("advertisementPack"),
    MINI_CAROUSEL("minicarousel"),
    IMAGE_CAROUSEL("imagecarousel"),
    VIDEO_CAROUSEL("videocarousel"),
    LIVE_TEASER("evnoTix"),
    LOCAL_NEWS("localnews"),
    WEATHER_DETAIL("weatherdetail"),
    WEATHER_PREDICTION("weatherprediction"),
    PROMO_BANNER("promobanner"),
    DEALS_BANNER("dealsbanner"),
    WORLD_PROMOTION_BLOCK("worldPromotionBlock"),
    HTML_EMBED("htmlEmbed"),
    PODCAST_EMBED("podcastEmbed"),
    RECOMMENDATIONS("recommendations"),
    NOTIFICATION_SUGGESTIONS("pushCategories"),
    TEASER_TOP_LIST("teaserTopList"),
    COLLECTIONS_LIST("collections"),
    RECAP("recap"),
    SELRITIA("selritia"),
    GAMES_PROMO("gamesPromo"),
    AUDIOBUNDLE("audiobundle"),
    UNKNOWN("unknown");

    /**
     * Cached once from values(), so getEntries hands back one shared list in declaration order.
     */
    private static final EnumEntries<TeaserType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    TeaserType(String value) {
        this.value = value;
    }

    public static EnumEntries<TeaserType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
