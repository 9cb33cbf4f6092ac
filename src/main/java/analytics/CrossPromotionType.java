/*
 * Enumerates cross-promotion kinds with their string values. VIDEO carries the plural "videos",
 * while the other constants match their lowercased names; the constants are cached once from
 * values() for getEntries.
 */
package analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CrossPromotionType {
    ARTICLES("articles"),
    VIDEO("videos"),
    AD("ad"),
    UNKNOWN("unknown");

    private static final EnumEntries<CrossPromotionType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    CrossPromotionType(String value) {
        this.value = value;
    }

    public static EnumEntries<CrossPromotionType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
