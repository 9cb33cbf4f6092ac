/*
 * Three-way comparison outcome; getEntries returns a Kotlin EnumEntries list built once from
 * values() when the class loads.
 */
package conditions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ComparisonResult {
    EQUAL,
    LOWER,
    GREATER;
    private static final EnumEntries<ComparisonResult> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ComparisonResult> getEntries() {
        return entries;
    }
}
