/*
 * Enumerates recommendation kinds, just ARTICLES ("articles") and UNKNOWN ("unknown"), each
 * exposed through getValue, with the constants cached once in declaration order.
 */
package analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecommendationType {
    ARTICLES("articles"),
    UNKNOWN("unknown");

    private static final EnumEntries<RecommendationType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    RecommendationType(String value) {
        this.value = value;
    }

    public static EnumEntries<RecommendationType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
