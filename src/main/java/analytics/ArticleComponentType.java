/*
 * Lists the kinds of article components, each tied to a fixed string returned by getValue. The
 * string does not always follow the constant name: TWEET carries "twitterTweet", LIVE_BLOG carries
 * "live" and NOTIFICATION_SUGGESTION carries "pushCategories".
 */
package analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArticleComponentType {
    SNIPPET("snippet"),
    TITLE("title"),
    PUBLISH_INFO("publishInfo"),
    INTRO("intro"),
    QUOTE("quote"),
    PICTURE("picture"),
    POLL("poll"),
    AD("ad"),
    PARAGRAPH("paragraph"),
    SUB_HEADER("subHeader"),
    VIDEO_PRODUCTION("videoProduction"),
    INSET("inset"),
    TWEET("twitterTweet"),
    TWITTER_TIMELINE("twitterTimeline"),
    LIVEFEED_MATCHSUMMARY("liveFeedMatchSummary"),
    LIVE_BLOG("live"),
    MOMENT("moment"),
    VIDEO("video"),
    QUESTION("question"),
    ANSWER("answer"),
    NOTIFICATION_SUGGESTION("pushCategories"),
    UIT_ANDERE_MEDIA("uitAndereMedia"),
    RATING("rating"),
    SHARE_BUTTONS("share"),
    SPOTIFY("spotify"),
    TTS("tts"),
    INLINE_ARTICLE("inlineArticle"),
    AUTHOR_INFO("authorInfo"),
    TABLE_OF_CONTENTS("tableOfContents"),
    LIST("list"),
    UNKNOWN("unknown");

    /**
     * Built once at class load from values(), so getEntries returns the same read-only list in
     * declaration order on every call.
     */
    private static final EnumEntries<ArticleComponentType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    ArticleComponentType(String value) {
        this.value = value;
    }

    public static EnumEntries<ArticleComponentType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
